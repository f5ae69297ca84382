package com.gartavel.shop.module.login.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.utils.ToastUtils;

/**
 * The SMS code request of the login and bind-phone screens; only a failure is shown.
 */
class SendCodeCallback implements ResponseCallback<String> {
    final BaseActivity activity;

    SendCodeCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, HttpResponse response) {
    }

    @Override
    public void onFailure(HttpResponse response, Throwable e) {
        ToastUtils.showLongToast(response.message);
    }

    @Override
    public void onFinish(HttpResponse response) {
    }
}
