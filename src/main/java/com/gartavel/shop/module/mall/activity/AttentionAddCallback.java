/*
 * Handles the reply to a follow-shop request sent by MallDetailActivity. On success it marks the
 * shop favored, redraws the follow button and posts a MallFavoriteChangeEvent, which
 * MallListActivity handles by refreshing its list. On failure it shows the server message.
 */
package com.gartavel.shop.module.mall.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.model.MallFavoriteChangeEvent;
import com.gartavel.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class AttentionAddCallback implements ResponseCallback<String> {
    final MallDetailActivity activity;

    AttentionAddCallback(MallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, HttpResponse response) {
        activity.mallBean.favored = true;
        activity.updateAttentionView();
        EventBus.getDefault().post(new MallFavoriteChangeEvent());
    }

    @Override
    public void onFailure(HttpResponse errorResponse, Throwable e) {
        ToastUtils.showLongToast(errorResponse.message);
    }

    @Override
    public void onFinish(HttpResponse response) {
        // Hides the loading view that addAttention showed before sending.
        activity.helper.hideLoading();
    }
}
