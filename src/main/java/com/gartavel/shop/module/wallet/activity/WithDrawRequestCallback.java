/*
 * Result handler for the activity's withdrawal request. Success toasts a confirmation and finishes
 * WithDrawActivity; failure toasts the server's message and leaves the screen open for another
 * try. onFinish dismisses the activity's loading helper.
 */
package com.gartavel.shop.module.wallet.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.utils.ToastUtils;

class WithDrawRequestCallback implements ResponseCallback<String> {
    final  WithDrawActivity withDrawActivity;

    WithDrawRequestCallback(WithDrawActivity withDrawActivity) {
        this.withDrawActivity = withDrawActivity;
    }

    @Override public void onSuccess(String data,  HttpResponse response) {
        ToastUtils.showLongToast("成功提现到微信钱包");
        withDrawActivity.finish();
    }

    @Override public void onFailure( HttpResponse response,  Throwable e) {
        ToastUtils.showLongToast(response.message);
    }

    @Override public void onFinish( HttpResponse response) {
        withDrawActivity.helper.dismiss();
    }
}
