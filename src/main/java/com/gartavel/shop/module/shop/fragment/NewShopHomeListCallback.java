/*
 * Keeps the first three home list entries for ShopNewFragment's recommend data and decodes each
 * one. The request is counted as finished in onFinish, which also calls bindData.
 */
package com.gartavel.shop.module.shop.fragment;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.home.bean.HomeListBean;

import java.util.ArrayList;
import java.util.List;

class NewShopHomeListCallback implements ResponseCallback<ArrayList<HomeListBean>> {

    final ShopNewFragment fragment;

    NewShopHomeListCallback(ShopNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ArrayList<HomeListBean> response, HttpResponse rawResponse) {
        List<HomeListBean> list = new ArrayList<>();
        if (response != null && response.size() > 0) {
            // With 5 items the cut is 0 to 3. With 1 or 2 items the end index is 0, so the list is
            // empty. The result is a view backed by response.
            list = response.subList(0, response.size() >= 3 ? 3 : 0);
        }
        for (int i = 0; i < list.size(); i++) {
            HomeListBean bean = list.get(i);
            // decodingData runs in place on each kept bean before the list is stored.
            bean.decodingData();
        }
        fragment.recommendData.baokuaiDatas = list;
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
