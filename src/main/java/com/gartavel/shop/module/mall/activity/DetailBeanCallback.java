/*
 * Receives the shop detail requested by loadMallDetail, replaces the activity's mallBean with it
 * and redraws the header and follow button. A failure only shows the server message, so any bean
 * passed in the intent stays on screen.
 */
package com.gartavel.shop.module.mall.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.mall.bean.MallBean;
import com.gartavel.utils.ToastUtils;

class DetailBeanCallback implements ResponseCallback<MallBean> {
    final MallDetailActivity activity;

    DetailBeanCallback(MallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MallBean result, HttpResponse response) {
        activity.mallBean = result;
        activity.showMallInfo();
    }

    @Override
    public void onFailure(HttpResponse errorResponse, Throwable e) {
        ToastUtils.showLongToast(errorResponse.message);
    }

    @Override
    public void onFinish(HttpResponse response) {

    }
}
