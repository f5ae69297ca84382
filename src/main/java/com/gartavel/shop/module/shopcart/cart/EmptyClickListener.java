/*
 * Item-click callback for the cart adapter whose onClick ignores the click; it keeps the fragment
 * reference without using it.
 */
package com.gartavel.shop.module.shopcart.cart;

import android.view.View;

import com.gartavel.shop.module.shopcart.adapter.ShopCartAdapter;

class EmptyClickListener implements ShopCartAdapter.ItemClickCallback {
    final ShoppingCartFragment fragment;

    EmptyClickListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
