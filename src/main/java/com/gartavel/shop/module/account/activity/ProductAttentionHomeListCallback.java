/*
 * Loads a page of followed products. Each item is decoded in place with decodingData before the
 * list is added to the product adapter. That adapter is then set on the shared recycler view,
 * replacing whichever adapter was there. Finish and failure do nothing.
 */
package com.gartavel.shop.module.account.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.home.bean.HomeListBean;

import java.util.ArrayList;

class ProductAttentionHomeListCallback implements ResponseCallback<ArrayList<HomeListBean>> {
    final ProductAttentionActivity activity;

    ProductAttentionHomeListCallback(ProductAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<HomeListBean> data, HttpResponse response) {
        // A null list returns early, leaving both the adapter and the recycler view unchanged.
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            data.get(i).decodingData();
        }
        activity.productAdapter.addList(data);
        activity.refreshList.getRecyclerView().setAdapter(activity.productAdapter);
    }

    @Override
    public void onFinish(HttpResponse response) {
    }

    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {
    }
}
