/*
 * Handles the result of a delete for the address list. Success shows a toast and refreshes the
 * page view, failure shows the response's message, and finish hides the loading indicator that
 * deleteAddress showed.
 */
package com.gartavel.shop.module.address.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.utils.ToastUtils;

class DeleteAddressCallback implements ResponseCallback<String> {

    final AddressListActivity activity;

    DeleteAddressCallback(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, HttpResponse response) {
        ToastUtils.showLongToast("删除地址成功");
        activity.pageView.refresh();
    }

    @Override
    public void onFailure(HttpResponse response, Throwable e) {
        ToastUtils.showLongToast(response.message);
    }

    @Override
    public void onFinish(HttpResponse response) {
        activity.helper.hideLoading();
    }
}
