package com.gartavel.shop.module.order.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;

/**
 * Only hides the loading indicator, after success and error alike; the result and error are
 * ignored.
 */
class ApplyRefundCallback implements ResponseCallback<String> {final ApplyRefundActivity activity; ApplyRefundCallback(ApplyRefundActivity activity) {    this.activity = activity;}@Override public void onFailure(HttpResponse response, Throwable e) {    }@Override public void onSuccess(String content, HttpResponse response) {    }@Override public void onFinish(HttpResponse response) {        activity.helper.hideLoading();    }}
