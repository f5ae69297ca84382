/*
 * Finishes a cart-item deletion: on success the adapter drops the deleted ids and the cart is
 * reloaded. onFinish also reloads the cart and closes the progress dialog, while onFailure does
 * nothing.
 */
package com.gartavel.shop.module.shopcart.cart;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;

import java.util.HashSet;

class RemoveItemsCallback implements ResponseCallback<String> {
    final ShoppingCartFragment fragment;
    final HashSet selectedIds;

    RemoveItemsCallback(ShoppingCartFragment fragment, HashSet ids) {
        this.fragment = fragment;
        this.selectedIds = ids;
    }

    @Override
    public void onSuccess(String s, HttpResponse httpResponse) {
        this.fragment.cartAdapter.removeCartIds(this.selectedIds);
        this.fragment.loadCartData();
    }

    @Override
    public void onFinish(HttpResponse httpResponse) {
        this.fragment.loadCartData();
        this.fragment.dialogHelper.dismiss();
    }

    @Override
    public void onFailure(HttpResponse httpResponse, Throwable e) {
    }
}
