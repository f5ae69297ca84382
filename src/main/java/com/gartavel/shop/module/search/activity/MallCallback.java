/*
 * Receives the mall list response for SearchMallActivity and appends the result to mallAdapter. A
 * failure shows the response message as a long toast, and the finish hook does nothing.
 */
package com.gartavel.shop.module.search.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.mall.bean.MallBean;
import com.gartavel.utils.ToastUtils;

import java.util.ArrayList;

class MallCallback implements ResponseCallback<ArrayList<MallBean>> {

    final SearchMallActivity activity;

    MallCallback(SearchMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<MallBean> beanArrayList, HttpResponse httpResponse) {
        // A null body becomes an empty list, so addList always gets a non-null argument.
        if (null == beanArrayList) {
            beanArrayList = new ArrayList<>();
        }
        activity.mallAdapter.addList(beanArrayList);
    }

    @Override
    public void onFailure(HttpResponse httpResponse, Throwable throwable) {
        ToastUtils.showLongToast(httpResponse.message);
    }

    @Override
    public void onFinish(HttpResponse httpResponse) {

    }
}
