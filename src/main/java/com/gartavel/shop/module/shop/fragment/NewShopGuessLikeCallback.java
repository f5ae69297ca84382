/*
 * Receives one page of guess-you-like items for ShopNewFragment and routes it by the fragment's
 * pageNumber. The first page also counts toward the shared finishCount and replaces the adapter
 * items, while later pages go to showGuessLikeData.
 */
package com.gartavel.shop.module.shop.fragment;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.shopcart.bean.CartGuessLikeBean;

import java.util.ArrayList;

/**
 * 您可能喜欢数据回调
 */
class NewShopGuessLikeCallback implements
        ResponseCallback<ArrayList<CartGuessLikeBean>> {

    final ShopNewFragment fragment;

    NewShopGuessLikeCallback(ShopNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ArrayList<CartGuessLikeBean> response, HttpResponse
            rawResponse) {
        // A null reply becomes an empty list, so replaceItems and showGuessLikeData never get null.
        if (response == null) {
            response = new ArrayList<>();
        }
        for (int i = 0; i < response.size(); i++) {
        }
        // pageNumber is set to 1 by a refresh and raised by load-more. Only the first page joins
        // the finishCount tally, and bindData runs before the adapter's items are replaced.
        if (fragment.pageNumber == 1) {
            fragment.recommendData.finishCount++;
            fragment.bindData();
            fragment.guessLikeAdapter.replaceItems(response);
        } else {
            fragment.showGuessLikeData(response);
        }
    }

    @Override
    public void onFailure(HttpResponse httpResponse, Throwable throwable) {
        // Only the refresh spinner is stopped here, and onFinish is empty, so this callback bumps
        // finishCount only on a first-page success.
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onFinish(HttpResponse httpResponse) {

    }
}
