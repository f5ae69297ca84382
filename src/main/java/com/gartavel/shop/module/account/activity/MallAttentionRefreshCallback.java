/*
 * Result handler for a followed-shops request that returns a string: success reloads the list view
 * through recyclerPage, failure shows the server message, and onFinish hides loading in either
 * case.
 */
package com.gartavel.shop.module.account.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.utils.ToastUtils;

class MallAttentionRefreshCallback implements ResponseCallback<String> {
    final MallAttentionActivity activity;

    MallAttentionRefreshCallback(MallAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, HttpResponse response) {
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
