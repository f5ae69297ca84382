/*
 * Appends each page of products returned for the shop to the detail adapter.
 */
package com.gartavel.shop.module.mall.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.home.bean.HomeListBean;

import java.util.ArrayList;

class DetailHomeListCallback implements ResponseCallback<ArrayList<HomeListBean>> {
    final MallDetailActivity activity;

    DetailHomeListCallback(MallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<HomeListBean> result, HttpResponse response) {
        // A null result becomes an empty list, so the loop and addList run without a null check.
        if (result == null) {
            result = new ArrayList<>();
        }
        for (int i = 0; i < result.size(); i++) {
            HomeListBean homeListBean = result.get(i);
            // decodingData runs on every item before the list goes to the adapter, so the adapter
            // only receives items that have been through that step.
            homeListBean.decodingData();
        }
        activity.detailAdapter.addList(result);
    }

    @Override
    public void onFinish(HttpResponse response) {

    }

    /**
     * Failures are ignored and no message is shown.
     */
    @Override
    public void onFailure(HttpResponse errorResponse, Throwable e) {

    }
}
