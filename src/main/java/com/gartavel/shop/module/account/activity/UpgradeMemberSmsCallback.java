/*
 * Result handler for the verification code request on the upgrade screen: success shows a fixed
 * confirmation toast, failure shows the server message, and onFinish hides loading after either.
 */
package com.gartavel.shop.module.account.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.utils.ToastUtils;

class UpgradeMemberSmsCallback implements ResponseCallback<String> {
    final UpgradeMemberActivity activity;

    UpgradeMemberSmsCallback(UpgradeMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, HttpResponse response) {
        ToastUtils.showLongToast("验证码已发送，请查看短信");
    }

    @Override
    public void onFinish(HttpResponse response) {
        activity.helper.hideLoading();
    }

    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {
        ToastUtils.showLongToast(response.message);
    }
}
