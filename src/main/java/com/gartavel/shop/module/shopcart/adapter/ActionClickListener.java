/*
 * Forwards clicks to the adapter's action callback with the clicked view's tag, and does nothing
 * while no callback is set.
 */
package com.gartavel.shop.module.shopcart.adapter;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final ShopCartAdapter adapter;

    ActionClickListener(ShopCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.actionCallback != null) {
            this.adapter.actionCallback.onSelectAction(v, v.getTag());
        }
    }
}
