/*
 * Forwards a follow tap to the detail adapter's ItemClickListener with the view's tag; nothing
 * happens while no listener is registered.
 */
package com.gartavel.shop.module.detail.adapter;

import android.view.View;

class CollectClickListener implements View.OnClickListener {
    final ProductDetailAdapter adapter;

    CollectClickListener(ProductDetailAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, v.getTag());
        }
    }
}
