/*
 * Stores the logo area list in ShopNewFragment's recommend data. The request is counted as
 * finished in onFinish, which also calls bindData.
 */
package com.gartavel.shop.module.shop.fragment;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.shop.bean.LogoAreBean;

/**
 * 品牌区回调
 */
class ShopLogoAreaCallback implements ResponseCallback<LogoAreBean> {

    final ShopNewFragment fragment;

    ShopLogoAreaCallback(ShopNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(LogoAreBean response, HttpResponse rawResponse) {
        // On a null reply, a null list or an empty list nothing is assigned, so any earlier
        // logoAreaBeans stay. finishCount is still bumped in onFinish.
        if (response == null || response.getLogoArea() == null || response.getLogoArea().size() == 0) {
            return;
        }
        fragment.recommendData.logoAreaBeans = response.getLogoArea();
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
