/*
 * Relays quantity changes from a cart row's ShopCartSubPlusTextView to the adapter's quantity
 * listener. Only the full update carrying the cart item is forwarded; increase and decrease events
 * are dropped.
 */
package com.gartavel.shop.module.shopcart.adapter;

import com.gartavel.shop.module.shopcart.bean.AddShopcartResult;
import com.gartavel.shop.module.shopcart.view.ShopCartSubPlusTextView;

class ShopCartQuantityListener implements ShopCartSubPlusTextView.OnQuantityChangeListener {
    final ShopCartAdapter adapter;

    ShopCartQuantityListener(ShopCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onQuantityIncreased(String cartId, int quantity) {
    }

    @Override
    public void onQuantityDecreased(String cartId, int quantity) {
    }

    @Override
    public void onQuantityUpdated(String cartId, int quantity, AddShopcartResult object) {
        // The field is read when the event fires, not when the row was bound, so a listener set or
        // replaced later still receives updates.
        if (this.adapter.quantityListener != null) {
            this.adapter.quantityListener.onQuantityChanged(cartId, quantity, object);
        }
    }
}
