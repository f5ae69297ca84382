/*
 * Adds each page of followed shops to the activity's mall adapter through addList. Finish and
 * failure do nothing, so an error leaves the list as it was.
 */
package com.gartavel.shop.module.account.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.mall.bean.MallBean;

import java.util.ArrayList;

class MallAttentionListCallback implements ResponseCallback<ArrayList<MallBean>> {
    final MallAttentionActivity activity;

    MallAttentionListCallback(MallAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<MallBean> data, HttpResponse response) {
        // A null list returns early, so the adapter never receives null.
        if (data == null) {
            return;
        }
        activity.mallAdapter.addList(data);
    }

    @Override
    public void onFinish(HttpResponse response) {
    }

    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {
    }
}
