/*
 * Handles the reply to an unfollow request from MallDetailActivity. On success it clears favored,
 * redraws the follow button and posts a MallFavoriteChangeEvent so MallListActivity refreshes. On
 * failure it shows the server message.
 */
package com.gartavel.shop.module.mall.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.model.MallFavoriteChangeEvent;
import com.gartavel.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class AttentionCancelCallback implements ResponseCallback<String> {
    final MallDetailActivity activity;

    AttentionCancelCallback(MallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, HttpResponse response) {
        activity.mallBean.favored = false;
        activity.updateAttentionView();
        EventBus.getDefault().post(new MallFavoriteChangeEvent());
    }

    @Override
    public void onFailure(HttpResponse errorResponse, Throwable e) {
        ToastUtils.showLongToast(errorResponse.message);
    }

    @Override
    public void onFinish(HttpResponse response) {
        // Hides the loading view that cancelAttention showed before sending.
        activity.helper.hideLoading();
    }
}
