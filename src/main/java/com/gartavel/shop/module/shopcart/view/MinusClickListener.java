/*
 * Minus button handler. Clicks at or below the minimum are ignored. Otherwise the quantity drops
 * by one before the server replies, a delta of -1 is sent with CartRequestCallback, and the
 * listener hears the new value at once.
 */
package com.gartavel.shop.module.shopcart.view;

import android.view.View;

import com.gartavel.http.api.ApiRequests;

class MinusClickListener implements View.OnClickListener {
    final ShopCartSubPlusTextView subPlusTextView;

    MinusClickListener(ShopCartSubPlusTextView subPlusTextView) {
        this.subPlusTextView = subPlusTextView;
    }

    @Override
    public void onClick(View v) {
        if (subPlusTextView.quantity <= subPlusTextView.minQuantity)
            return;

        // Saving lastQuantity first lets a failed request restore it.
        subPlusTextView.lastQuantity = subPlusTextView.quantity;
        subPlusTextView.quantity--;
        ApiRequests.addToCart(subPlusTextView.getContext(), subPlusTextView.cartItem.product_sku_id, -1, subPlusTextView.requestCallback);
        if (subPlusTextView.quantityListener != null) {
            subPlusTextView.quantityListener.onQuantityDecreased(subPlusTextView.cartItem.cartId, subPlusTextView.quantity);
        }
    }
}
