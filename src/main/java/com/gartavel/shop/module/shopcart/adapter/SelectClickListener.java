/*
 * Hands clicks on selection controls to the adapter's select callback with the view's tag, which
 * is a cart item or a mall header, and ignores them while no callback is set.
 */
package com.gartavel.shop.module.shopcart.adapter;

import android.view.View;

class SelectClickListener implements View.OnClickListener {

    final ShopCartAdapter adapter;

    SelectClickListener(ShopCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.selectCallback != null) {
            this.adapter.selectCallback.onSelectAction(view, view.getTag());
        }
    }
}
