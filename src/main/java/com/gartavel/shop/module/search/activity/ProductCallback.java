/*
 * Receives the product list response for SearchProductActivity. It decodes each returned item,
 * then appends the list to productAdapter. A failure shows the response message as a long toast.
 */
package com.gartavel.shop.module.search.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.home.bean.HomeListBean;
import com.gartavel.utils.ToastUtils;

import java.util.ArrayList;

class ProductCallback implements ResponseCallback<ArrayList<HomeListBean>> {

    final SearchProductActivity activity;

    ProductCallback(SearchProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<HomeListBean> beanArrayList, HttpResponse httpResponse) {
        // A null body becomes an empty list, so the decode loop is skipped and addList still gets
        // a list.
        if (null == beanArrayList) {
            beanArrayList = new ArrayList<>();
        }
        // Decoding finishes before addList, so the adapter only ever receives decoded items.
        for (int i = 0; i < beanArrayList.size(); i++) {
            HomeListBean bean = beanArrayList.get(i);
            bean.decodingData();
        }
        activity.productAdapter.addList(beanArrayList);
    }

    @Override
    public void onFailure(HttpResponse httpResponse, Throwable throwable) {
        ToastUtils.showLongToast(httpResponse.message);
    }

    @Override
    public void onFinish(HttpResponse httpResponse) {

    }
}
