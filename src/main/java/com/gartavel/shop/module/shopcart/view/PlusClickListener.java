/*
 * Plus button handler. Clicks at or above the maximum are ignored. Otherwise the quantity rises by
 * one before the server replies, a delta of 1 is sent with CartRequestCallback, and the listener
 * hears the new value at once.
 */
package com.gartavel.shop.module.shopcart.view;

import android.view.View;

import com.gartavel.http.api.ApiRequests;

class PlusClickListener implements View.OnClickListener {
    final ShopCartSubPlusTextView subPlusTextView;

    PlusClickListener(ShopCartSubPlusTextView subPlusTextView) {
        this.subPlusTextView = subPlusTextView;
    }

    @Override
    public void onClick(View v) {
        if (subPlusTextView.quantity >= subPlusTextView.maxQuantity)
            return;

        // lastQuantity is the rollback point that CartRequestCallback uses when the request fails.
        subPlusTextView.lastQuantity = subPlusTextView.quantity;
        subPlusTextView.quantity++;
        ApiRequests.addToCart(subPlusTextView.getContext(), subPlusTextView.cartItem.product_sku_id, 1, subPlusTextView.requestCallback);
        if (subPlusTextView.quantityListener != null) {
            subPlusTextView.quantityListener.onQuantityIncreased(subPlusTextView.cartItem.cartId, subPlusTextView.quantity);
        }
    }
}
