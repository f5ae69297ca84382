/*
 * Handles the delete-order response for one order id: success removes that order from the adapter
 * locally rather than reloading the list, and failure shows the response message as a toast.
 */
package com.gartavel.shop.module.order.list;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.model.IntWrapper;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshResultType;
import com.gartavel.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class DeleteOrderCallback implements ResponseCallback<String> {

    final OrderListFragment fragment;
    final String orderId;

    DeleteOrderCallback(OrderListFragment fragment, String orderId) {
        this.fragment = fragment;
        this.orderId = orderId;
    }

    @Override
    public void onSuccess(String data, HttpResponse response) {
        fragment.adapter.removeOrder(orderId);
        // If the removal empties the list, the page view switches to its EMPTY state so the
        // configured empty view appears.
        if (fragment.adapter.getDatas().size() == 0) {
            fragment.pageView.updateState(PullToRefreshResultType.EMPTY);
        }
        // Other order tabs receive this tab's type and refresh; this tab skips it through the type
        // check in onEventMainThread.
        EventBus.getDefault().post(new IntWrapper(fragment.orderType));
    }

    @Override
    public void onFailure(HttpResponse httpResponse, Throwable throwable) {
        ToastUtils.showLongToast(httpResponse.message);

    }

    @Override
    public void onFinish(HttpResponse response) {
        // Closes the loading indicator that deleteOrder opened.
        fragment.dialogHelper.dismissLoading();
    }
}
