/*
 * Fills the related-products list under the cart one page per response, using the fragment's
 * pageIndex to decide between replacing and appending.
 */
package com.gartavel.shop.module.shopcart.cart;

import android.util.Log;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.shopcart.bean.CartGuessLikeBean;
import com.gartavel.utils.ToastUtils;

import java.util.ArrayList;

class GuessLikeCallback implements ResponseCallback<ArrayList<CartGuessLikeBean>> {
    final ShoppingCartFragment fragment;

    GuessLikeCallback(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ArrayList<CartGuessLikeBean> list, HttpResponse httpResponse) {
        if (list != null) {
            if (this.fragment.pageIndex == 1) {
                // Page 1 replaces the list and re-attaches load-more, since a refresh can follow
                // an earlier end of data that had detached it.
                this.fragment.guessLikeRecyclerView.setOnLoadMoreListener(this.fragment.loadMoreListener);
                this.fragment.guessLikeAdapter.replaceItems(list);
            } else {
                this.fragment.guessLikeAdapter.appendItems(list);
            }
        } else {
            // A null list counts as the end of data, so load-more is detached and scrolling stops
            // requesting pages.
            this.fragment.guessLikeRecyclerView.setOnLoadMoreListener(null);
        }
    }

    @Override
    public void onFailure(HttpResponse httpResponse, Throwable e) {
        ToastUtils.showLongToast(e.getMessage());
    }

    @Override
    public void onFinish(HttpResponse httpResponse) {
        Log.e("eeeeeeee", httpResponse.toString());
    }
}
