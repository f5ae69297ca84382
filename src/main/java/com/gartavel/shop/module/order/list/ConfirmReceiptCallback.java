/*
 * Handles the confirm-receipt response: success refreshes the whole list and posts an IntWrapper
 * carrying this fragment's order type so other order tabs refresh, and failure shows the response
 * message as a toast.
 */
package com.gartavel.shop.module.order.list;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.model.IntWrapper;
import com.gartavel.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class ConfirmReceiptCallback implements ResponseCallback<String> {
    final OrderListFragment fragment;

    ConfirmReceiptCallback(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data, HttpResponse response) {
        fragment.pageView.refresh();
        EventBus.getDefault().post(new IntWrapper(fragment.orderType));
    }

    @Override
    public void onFailure(HttpResponse httpResponse, Throwable throwable) {
        ToastUtils.showLongToast(httpResponse.message);
    }

    @Override
    public void onFinish(HttpResponse response) {
        // Closes the loading indicator that confirmReceipt opened before sending the request.
        fragment.dialogHelper.dismissLoading();
    }
}
