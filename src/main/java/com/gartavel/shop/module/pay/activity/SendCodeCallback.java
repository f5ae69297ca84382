/*
 * Response handler for the send-verification-code request. Success does nothing, a failure shows
 * the server's message in a toast, and in either case onFinish dismisses the activity's loading
 * indicator.
 */
package com.gartavel.shop.module.pay.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.utils.ToastUtils;

class SendCodeCallback implements ResponseCallback<String> {
    final SetPasswordActivity activity;

    SendCodeCallback(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String user, HttpResponse response) {
    }

    @Override
    public void onFailure(HttpResponse response, Throwable t) {
        // Reads response.message, so this relies on a non-null response.
        ToastUtils.showLongToast(response.message);
    }

    @Override
    public void onFinish(HttpResponse response) {
        activity.helper.dismissLoading();
    }
}
