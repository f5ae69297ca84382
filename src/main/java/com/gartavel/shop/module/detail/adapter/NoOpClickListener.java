/*
 * Click listener that consumes taps without acting; the detail adapter puts it on review text.
 */
package com.gartavel.shop.module.detail.adapter;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final ProductDetailAdapter adapter;

    NoOpClickListener(ProductDetailAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

    }
}
