/*
 * Handles the reply to an add-to-cart request started by ProductListAdapter.addToCart. On success
 * it shows a toast and posts a bottom-bar refresh event and a cart refresh event on the default
 * EventBus; on failure it shows the server message. onFinish hides the loading indicator that
 * addToCart showed.
 */
package com.gartavel.shop.module.detail.adapter;

import android.content.Context;

import com.gartavel.constants.UserSession;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.event.BottomBarRefreshEvent;
import com.gartavel.model.CartRefreshEvent;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.shopcart.bean.AddShopcartResult;
import com.gartavel.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class AddToCartCallback implements ResponseCallback<AddShopcartResult> {

    final ProductListAdapter adapter;
    final Context context;

    AddToCartCallback(ProductListAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onSuccess(AddShopcartResult result, HttpResponse response) {
        ToastUtils.showLongToast("成功加入购物车");
        //更新购物车数量
        UserSession.getInstance().setUserId(result.amount);
        EventBus.getDefault().post(new BottomBarRefreshEvent());
        EventBus.getDefault().post(new CartRefreshEvent());
    }

    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {
        ToastUtils.showLongToast(response.message);
    }

    @Override
    public void onFinish(HttpResponse response) {
        // Same BaseActivity check as in addToCart, so the loading indicator is hidden on the
        // helper that showed it; for other contexts neither call happens.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).helper.hideLoading();
        }
    }
}
