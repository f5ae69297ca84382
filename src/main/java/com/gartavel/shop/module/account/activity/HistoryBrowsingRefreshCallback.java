package com.gartavel.shop.module.account.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;

class HistoryBrowsingRefreshCallback implements ResponseCallback<String> {
    final HistoryBrowsingActivity activity;

    HistoryBrowsingRefreshCallback(HistoryBrowsingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, HttpResponse response) {
        // On success refresh runs first, then the page loader loads; onError does nothing.
        activity.refresh();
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
