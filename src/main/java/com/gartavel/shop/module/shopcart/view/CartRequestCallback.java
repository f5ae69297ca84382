/*
 * Response handler for the quantity change requests sent by ShopCartSubPlusTextView's plus and
 * minus buttons. The view has already changed quantity before the request is sent. Success commits
 * the new value by copying it into lastQuantity and notifying the listener, while failure rolls
 * quantity back to lastQuantity and toasts the server message. Both paths hide the loading state
 * and refresh the count text and the button states.
 */
package com.gartavel.shop.module.shopcart.view;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.shopcart.bean.AddShopcartResult;
import com.gartavel.utils.ToastUtils;

class CartRequestCallback implements ResponseCallback<AddShopcartResult> {
    final ShopCartSubPlusTextView subPlusTextView;

    CartRequestCallback(ShopCartSubPlusTextView subPlusTextView) {
        this.subPlusTextView = subPlusTextView;
    }

    @Override
    public void onSuccess(AddShopcartResult result, HttpResponse resp) {
        subPlusTextView.showLoading(false);
        subPlusTextView.lastQuantity = subPlusTextView.quantity;
        subPlusTextView.countView.setText(String.valueOf(subPlusTextView.quantity));
        subPlusTextView.updateButtonStates(subPlusTextView.quantity);
        if (subPlusTextView.quantityListener != null) {
            // The listener receives the committed quantity with a null item.
            subPlusTextView.quantityListener.onQuantityUpdated(subPlusTextView.cartItem.cartId, subPlusTextView.quantity, null);
        }
    }

    @Override
    public void onFailure(HttpResponse resp, Throwable e) {
        // Hides loading and shows the server message. quantity is restored to lastQuantity.
        subPlusTextView.showLoading(false);
        subPlusTextView.quantity = subPlusTextView.lastQuantity;
        subPlusTextView.countView.setText(String.valueOf(subPlusTextView.quantity));
        subPlusTextView.updateButtonStates(subPlusTextView.quantity);
        ToastUtils.showLongToast(resp.message);
    }

    /**
     * Nothing is needed here, because onSuccess and onFailure each restore the view themselves.
     */
    @Override
    public void onFinish(HttpResponse resp) {

    }
}
