/*
 * Reports the result of sending an SMS verification code on the upgrade screen. Success tells the
 * user to check their messages, failure shows the server's message, and onFinish hides the loading
 * view.
 */
package com.gartavel.shop.module.account.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.utils.ToastUtils;

class VerifyCodeCallback implements ResponseCallback<String> {


    final NewUpgradeMemberActivity activity;

    VerifyCodeCallback(NewUpgradeMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String object, HttpResponse response) {
        ToastUtils.showLongToast("验证码已发送，请查看短信");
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
