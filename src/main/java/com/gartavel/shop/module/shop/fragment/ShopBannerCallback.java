/*
 * Stores the banner list for ShopFragment's recommend data and counts the request as done.
 * onFinish, not onSuccess, bumps the shared finishCount and calls bindData, as the mall callback
 * does.
 */
package com.gartavel.shop.module.shop.fragment;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.home.bean.HomeBannerBean;

import java.util.ArrayList;

/**
 * 轮播图回调
 */
class ShopBannerCallback implements ResponseCallback<ArrayList<HomeBannerBean>> {

    final ShopFragment fragment;

    ShopBannerCallback(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ArrayList<HomeBannerBean> response, HttpResponse rawResponse) {
        // Stored as received, null included.
        fragment.recommendData.banners = response;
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
