/*
 * Handles the reply to a set-default-address request made from AddressListActivity. Success
 * reloads the activity's page view so the new default shows, failure toasts the server's message,
 * and onFinish hides the activity helper's loading indicator.
 */
package com.gartavel.shop.module.address.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.address.bean.AddressBean;
import com.gartavel.utils.ToastUtils;

/**
 * On success, refreshes the list. On error, shows the response message.
 */
class SetDefaultAddressCallback implements ResponseCallback<AddressBean> {

    /**
     * Reaches into the activity's pageView and helper fields directly, so this class must stay in
     * the activity's package.
     */
    final AddressListActivity activity;

    SetDefaultAddressCallback(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AddressBean result, HttpResponse response) {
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
