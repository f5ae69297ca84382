/*
 * Handles the random recommender request: on success the raw body is parsed as a
 * RandomParentPhoneBean, and its items go to the adapter's setPhones. A failure shows the server
 * message. Both paths end the pull-to-refresh themselves, since onFinish is empty.
 */
package com.gartavel.shop.module.account.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.account.bean.RandomParentPhoneBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.ToastUtils;

class RecommenderRandomParentCallback implements ResponseCallback<String> {
    final RecommenderActivity activity;

    RecommenderRandomParentCallback(RecommenderActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(String data, HttpResponse response) {
        // A null or empty body skips parsing and keeps the current phones, but the refresh below
        // still finishes.
        if (response.body != null && !response.body.equals("")) {
            RandomParentPhoneBean randomParentPhoneBean = GsonUtils.getGson().fromJson(response.body, RandomParentPhoneBean.class);
            activity.recommenderAdapter.setPhones(randomParentPhoneBean.getData().getItems());
        }
        activity.refreshLayout.finishRefresh();
    }

    @Override
    public void onFinish(HttpResponse response) {
    }

    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {
        ToastUtils.showLongToast(response.message);
        activity.refreshLayout.finishRefresh();
    }
}
