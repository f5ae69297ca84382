/*
 * Handles each hot-product page that ShopFragment.loadMoreData requests. On success it decodes the
 * items, makes sure the adapter has a footer, and lets showListData pick the footer state. On
 * failure it takes back the page increment made by LoadMoreListener.
 */
package com.gartavel.shop.module.shop.fragment;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.home.bean.HomeListBean;
import com.gartavel.shop.module.shop.adapter.ShopHomeAdapter;
import com.shop.view.urecyclerview.URecyclerAdapterFooterStatus;

import java.util.ArrayList;

class GuessLikeCallback implements ResponseCallback<ArrayList<HomeListBean>> {

    final ShopFragment fragment;

    GuessLikeCallback(ShopFragment instance) {
        this.fragment = instance;
    }

    @Override
    public void onSuccess(ArrayList<HomeListBean> obj, HttpResponse response) {
        // A null result counts as an empty page, so showListData marks the footer as ended.
        if (obj == null) {
            obj = new ArrayList<>();
        }
        for (int i = 0; i < obj.size(); i++) {
            obj.get(i).decodingData();
        }

        ShopHomeAdapter.FooterBean footerBean = fragment.adapter.new FooterBean();
        fragment.adapter.addFooterIfAbsent(footerBean);

        fragment.showListData(obj);
    }

    @Override
    public void onFinish(HttpResponse response) {

    }

    @Override
    public void onFailure(HttpResponse response, Throwable error) {
        // The failed page is asked for again on the next load-more.
        if (fragment.pageNumber > 1) {
            fragment.pageNumber--;
            // Resetting the footer lets the list fire load-more again; page 1 itself is never
            // decremented.
            fragment.refreshRecyclerView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_LOADING_FINISH);
        }
    }
}
