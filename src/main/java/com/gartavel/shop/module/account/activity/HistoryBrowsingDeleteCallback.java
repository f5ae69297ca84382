package com.gartavel.shop.module.account.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.utils.ToastUtils;

class HistoryBrowsingDeleteCallback implements ResponseCallback<String> {
    final HistoryBrowsingActivity activity;

    HistoryBrowsingDeleteCallback(HistoryBrowsingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, HttpResponse response) {
        // After a delete succeeds, the list state is reset and the list view reloads; a failed delete
        // leaves the list unchanged.
        activity.refresh();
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
