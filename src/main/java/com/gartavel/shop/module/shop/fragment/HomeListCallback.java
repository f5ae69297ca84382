/*
 * Receives the reply to ShopFragment's best-selling-products request. onSuccess stores up to three
 * decoded items in recommendData. onFinish counts the request as done, lets bindData try to
 * render, then requests hot-product page 1.
 */
package com.gartavel.shop.module.shop.fragment;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.home.bean.HomeListBean;

import java.util.ArrayList;
import java.util.List;

class HomeListCallback implements ResponseCallback<ArrayList<HomeListBean>> {

    final ShopFragment fragment;

    HomeListCallback(ShopFragment instance) {
        this.fragment = instance;
    }

    @Override
    public void onSuccess(ArrayList<HomeListBean> obj, HttpResponse response) {
        List<HomeListBean> baoKuaiDatas = new ArrayList<>();
        if (obj != null && obj.size() > 0) {
            int size = obj.size();
            int pageSize = 3;
            // With at least three items the first three are kept, e.g. 7 items give indices 0 to
            // 2; with 2 items toIndex is 0 and the list is empty.
            int toIndex = size < pageSize ? 0 : pageSize;
            baoKuaiDatas = obj.subList(0, toIndex);
        }
        for (int i = 0; i < baoKuaiDatas.size(); i++) {
            baoKuaiDatas.get(i).decodingData();
        }
        fragment.recommendData.baokuaiDatas = baoKuaiDatas;
    }

    @Override
    public void onFinish(HttpResponse response) {
        fragment.recommendData.finishCount++;
        fragment.bindData();
        //load guess like the first page.
        fragment.loadMoreData();
    }

    @Override
    public void onFailure(HttpResponse response, Throwable error) {
        //Ignore
    }
}
