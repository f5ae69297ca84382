/*
 * Forwards a click to the detail adapter's item listener, passing the clicked view and its tag;
 * without a listener the click is ignored.
 */
package com.gartavel.shop.module.detail.adapter;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final ProductDetailAdapter adapter;

    ActionClickListener(ProductDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(view, view.getTag());
        }
    }
}
