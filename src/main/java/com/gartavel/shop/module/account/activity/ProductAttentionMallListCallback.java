/*
 * Loads a page of followed shops on the product attention screen. A non-null list is added to the
 * shop adapter, which is then set on the shared recycler view, so the view switches from products
 * to shops. Null results, finish and failure do nothing.
 */
package com.gartavel.shop.module.account.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.mall.bean.MallBean;

import java.util.ArrayList;

class ProductAttentionMallListCallback implements ResponseCallback<ArrayList<MallBean>> {
    final ProductAttentionActivity activity;

    ProductAttentionMallListCallback(ProductAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<MallBean> data, HttpResponse response) {
        if (data == null) {
            return;
        }
        activity.shopAdapter.addList(data);
        activity.refreshList.getRecyclerView().setAdapter(activity.shopAdapter);
    }

    @Override
    public void onFinish(HttpResponse response) {
    }

    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {
    }
}
