/*
 * Pull-to-refresh resets paging and reloads the cart.
 */
package com.gartavel.shop.module.shopcart.cart;

import android.support.v4.widget.SwipeRefreshLayout;

class CartRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ShoppingCartFragment fragment;

    CartRefreshListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // With pageIndex at 1, GuessLikeCallback replaces its list instead of appending.
        this.fragment.pageIndex = 1;
        this.fragment.loadCartData();
    }
}
