/*
 * Receives the mall list response for MallListActivity and appends each non-null successful result
 * to the activity's adapter. The finish and failure callbacks do nothing, so a failed load leaves
 * the list as it was.
 */
package com.gartavel.shop.module.mall.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.mall.bean.MallBean;

import java.util.ArrayList;

class MallListLoadCallback implements ResponseCallback<ArrayList<MallBean>> {
    final MallListActivity activity;

    MallListLoadCallback(MallListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final ArrayList<MallBean> result, HttpResponse httpResponse) {
        if (result == null) return;
        this.activity.adapter.addList(result);
    }

    @Override
    public void onFinish(HttpResponse httpResponse) {
    }

    @Override
    public void onFailure(HttpResponse httpResponse, Throwable throwable) {
    }
}
