package com.gartavel.shop.module.account.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;

class MallAttentionLoadCallback implements ResponseCallback<String> {
    final MallAttentionActivity activity;

    MallAttentionLoadCallback(MallAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, HttpResponse response) {
        // Success reloads the page through the page loader; loading is hidden in onFinish, and
        // errors do nothing.
        activity.pageLoader.load();
    }

    @Override
    public void onFinish(HttpResponse response) {
        activity.helper.hideLoading();
    }

    @Override
    public void onError(HttpResponse response, Throwable throwable) {
    }
}
