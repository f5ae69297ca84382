/*
 * Empty handler; registering it makes the content layout clickable, so the layout consumes taps on
 * itself.
 */
package com.gartavel.shop.module.detail.view;

import android.view.View;

class ProductSkuContentClickListener implements View.OnClickListener {
    final ProductSkuPopup popup;

    ProductSkuContentClickListener(ProductSkuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
    }
}
