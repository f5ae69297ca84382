/*
 * Receives the review-page responses for the review list screen. On success it appends the parsed
 * reviews to the activity's adapter, and on failure it shows the response message in a long toast.
 */
package com.gartavel.shop.module.review.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.review.bean.ReviewBean;
import com.gartavel.utils.ToastUtils;

import java.util.ArrayList;

class ReviewCallback implements ResponseCallback<ArrayList<ReviewBean>> {
    final ReviewListActivity activity;

    ReviewCallback(ReviewListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<ReviewBean> o, HttpResponse response) {
        // A null body adds nothing, so the list keeps its existing rows.
        if (o == null) {
            return;
        }
        // Appending rather than replacing lets each loaded page extend the list.
        activity.adapter.addList(o);
    }

    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {
        ToastUtils.showLongToast(response.message);
    }

    @Override
    public void onFinish(HttpResponse response) {

    }
}
