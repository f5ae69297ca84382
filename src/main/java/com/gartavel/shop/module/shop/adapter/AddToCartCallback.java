/*
 * Handles the add-to-cart response for a product row. On success it shows a toast, stores the
 * result amount in the user session, and posts events to refresh the bottom bar and the cart. On
 * failure it shows the server message as a toast. onFinish dismisses the loading indicator only
 * when the context is a BaseActivity, since only that type exposes the helper.
 */
package com.gartavel.shop.module.shop.adapter;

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

    final Context context;
    final ProductItemViewHolder holder;

    AddToCartCallback(ProductItemViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onSuccess(AddShopcartResult result, HttpResponse response) {
        ToastUtils.showLongToast("成功加入购物车");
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
        // Other contexts, such as an application context, have no helper to dismiss.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).helper.dismissLoading();
        }
    }
}
