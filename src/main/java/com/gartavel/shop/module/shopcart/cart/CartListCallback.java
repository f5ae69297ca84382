/*
 * Handles the cart-list request for ShoppingCartFragment. Success stores and shows the list,
 * failure toasts the error message and switches the content state, and finish stops the refresh
 * spinner and closes the loading dialog.
 */
package com.gartavel.shop.module.shopcart.cart;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.shopcart.bean.ShopcartItemBean;
import com.gartavel.utils.ToastUtils;

import java.util.ArrayList;

class CartListCallback implements ResponseCallback<ArrayList<ShopcartItemBean>> {
    final ShoppingCartFragment fragment;

    CartListCallback(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ArrayList<ShopcartItemBean> arrayList, HttpResponse httpResponse) {
        // Field and UI updates are skipped once the fragment is detached, since the response can
        // arrive after it has left.
        if (this.fragment.isAdded()) {
            this.fragment.cartItems = arrayList;
            this.fragment.showCartItems(arrayList);
        }
    }

    @Override
    public void onFailure(HttpResponse httpResponse, Throwable e) {
        ToastUtils.showLongToast(e.getMessage());
        this.fragment.setContentState(2);
    }

    @Override
    public void onFinish(HttpResponse httpResponse) {
        if (this.fragment.isAdded()) {
            this.fragment.refreshLayout.setRefreshing(false);
            this.fragment.dialogHelper.dismiss();
        }
    }
}
