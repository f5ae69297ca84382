/*
 * Hands the browsing history list to the activity's showHistory. A null or empty result shows the
 * empty view and passes a new empty list, so showHistory never gets null. Failures show the server
 * message.
 */
package com.gartavel.shop.module.account.activity;

import android.view.View;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.account.bean.HistoryBean;
import com.gartavel.utils.ToastUtils;

import java.util.ArrayList;

class HistoryBrowsingListCallback implements ResponseCallback<ArrayList<HistoryBean>> {
    final HistoryBrowsingActivity activity;

    HistoryBrowsingListCallback(HistoryBrowsingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<HistoryBean> data, HttpResponse response) {
        // Example: a response with zero items makes the empty view visible; nothing here hides it
        // again when later data arrives.
        if (data == null || data.size() == 0) {
            data = new ArrayList<>();
            activity.emptyView.setVisibility(View.VISIBLE);
        }
        activity.showHistory(data);
    }

    @Override
    public void onFinish(HttpResponse response) {
    }

    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {
        ToastUtils.showLongToast(response.message);
    }
}
