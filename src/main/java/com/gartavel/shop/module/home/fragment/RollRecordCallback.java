/*
 * Stores the member-earnings records for the home ticker and, like BannerCallback, counts
 * completion in onFinish so that updateContent runs once both requests are done.
 */
package com.gartavel.shop.module.home.fragment;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.home.bean.RollRecordBean;
import com.gartavel.utils.StringUtils;

import java.util.List;

class RollRecordCallback implements ResponseCallback<List<RollRecordBean>> {

    final HomeFragment owner;

    RollRecordCallback(HomeFragment f){
        owner = f;
    }

    @Override
    public void onSuccess(List<RollRecordBean> baseBean, HttpResponse response) {

        // A non-empty error text, a null list or an empty list keeps the previous rollRecords.
        if (StringUtils.isNotEmpty(response.error)) {
            return;
        }

        if (baseBean == null || baseBean.size() == 0) {
            return;
        }

        owner.rollRecords = baseBean;
    }

    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {

    }

    @Override
    public void onFinish(HttpResponse response) {
        // Counting here rather than in onSuccess means a response rejected above still moves
        // loadCount toward 2.
        owner.loadCount++;
        owner.updateContent();
    }
}
