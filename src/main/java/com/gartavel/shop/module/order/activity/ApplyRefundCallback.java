package com.gartavel.shop.module.order.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.utils.ToastUtils;

/**
 * A failure shows the server's message; success is confirmed and closes the screen. The loading
 * indicator hides after either.
 */
class ApplyRefundCallback implements ResponseCallback<String> {final ApplyRefundActivity activity; ApplyRefundCallback(ApplyRefundActivity activity) {    this.activity = activity;}@Override public void onFailure(HttpResponse response, Throwable e) {        ToastUtils.showLongToast(response.message);    }@Override public void onSuccess(String content, HttpResponse response) {        ToastUtils.showLongToast("申请成功");        activity.finish();    }@Override public void onFinish(HttpResponse response) {        activity.helper.hideLoading();    }}
