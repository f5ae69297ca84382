/*
 * Reloads the cart data whenever the cart countdown helper signals that a countdown has ended.
 */
package com.gartavel.shop.module.shopcart.cart;

import com.gartavel.shop.module.shopcart.helper.ShopCartCountDownHelper;

class CartRetryListener implements ShopCartCountDownHelper.OnCountDownOverListener {
    final ShoppingCartFragment fragment;

    CartRetryListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCountDownOver() {
        this.fragment.loadCartData();
    }
}
