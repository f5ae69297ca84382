/*
 * Stores at most eight mall entries in ShopFragment's recommend data. The request is counted as
 * finished in onFinish, which also calls bindData.
 */
package com.gartavel.shop.module.shop.fragment;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.mall.bean.MallBean;

import java.util.ArrayList;
import java.util.List;

class ShopMallCallback implements ResponseCallback<ArrayList<MallBean>> {

    final ShopFragment fragment;

    ShopMallCallback(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ArrayList<MallBean> response, HttpResponse rawResponse) {
        // A null or empty response leaves this fresh empty list, so homeMallBeans is not set to
        // null here.
        List<MallBean> list = new ArrayList<>();
        if (response != null && response.size() > 0) {
            int maxSize = response.size();
            // 12 items keep the first 8, and 5 items keep all 5. The list is a view backed by
            // response.
            list = response.subList(0, response.size() >= 8 ? 8 : maxSize);
        }
        fragment.recommendData.homeMallBeans = list;
    }

    @Override
    public void onFinish(HttpResponse httpResponse) {
        fragment.recommendData.finishCount++;
        fragment.bindData();
    }

    @Override
    public void onFailure(HttpResponse httpResponse, Throwable throwable) {

    }
}
