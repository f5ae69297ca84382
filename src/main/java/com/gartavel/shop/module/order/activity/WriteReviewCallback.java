/*
 * Finishes a review submission. Failure shows the response message in a toast, success does
 * nothing, and onFinish hides the loading indicator that submitReviews showed.
 */
package com.gartavel.shop.module.order.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.utils.ToastUtils;

class WriteReviewCallback implements ResponseCallback<String> {final WriteReviewActivity activity; WriteReviewCallback(WriteReviewActivity activity) {    this.activity = activity;}@Override public void onSuccess(String resultBean, HttpResponse response) {    }@Override public void onFailure(HttpResponse response, Throwable e) {        ToastUtils.showLongToast(response.message);    }@Override public void onFinish(HttpResponse response) {        activity.helper.hideLoading();    }}
