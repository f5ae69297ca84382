package com.gartavel.shop.module.account.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.utils.ToastUtils;

class MallAttentionLoadCallback implements ResponseCallback<String> {
    final MallAttentionActivity activity;

    MallAttentionLoadCallback(MallAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, HttpResponse response) {
        // Success reloads the page through the list view; loading is hidden in onFinish, and
        // errors show the server's message.
        activity.recyclerPage.refresh();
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
