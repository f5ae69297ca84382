/*
 * Result handler for a history request that returns a string: success resets the activity's list
 * state and reloads the list view, failure shows the server message, and onFinish hides loading
 * after either path.
 */
package com.gartavel.shop.module.account.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.utils.ToastUtils;

class HistoryBrowsingRefreshCallback implements ResponseCallback<String> {
    final HistoryBrowsingActivity activity;

    HistoryBrowsingRefreshCallback(HistoryBrowsingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, HttpResponse response) {
        // On success refresh runs first, then the list view reloads; onFailure shows the message.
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
