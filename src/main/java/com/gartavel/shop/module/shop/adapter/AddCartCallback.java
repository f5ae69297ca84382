/*
 * Handles the server reply to an add-to-cart request sent by ProductAdapter.addToCart, which shows
 * the activity's loading indicator before the call. On success it shows a toast and posts a
 * bottom-bar refresh event and a cart refresh event on the default EventBus. On failure it toasts
 * the response message, and onFinish hides the loading indicator again.
 */
package com.gartavel.shop.module.shop.adapter;

import android.content.Context;

import com.gartavel.constants.UserSession;
import com.gartavel.model.CartRefreshEvent;
import com.gartavel.event.BottomBarRefreshEvent;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.shopcart.bean.AddShopcartResult;
import com.gartavel.utils.ToastUtils;

class AddCartCallback implements ResponseCallback<AddShopcartResult> {
    final ProductAdapter adapter;
    final Context context;
    AddCartCallback(ProductAdapter toAdapter,Context toContext){
        adapter=toAdapter;
        context=toContext;
    }
    @Override
    public void onSuccess(AddShopcartResult t, HttpResponse response){
        ToastUtils.showLongToast("成功加入购物车");
        UserSession.getInstance().setUserId(t.amount);
        // Two separate events are posted, so the bottom bar and the cart screen each get their own
        // signal to reload.
        org.greenrobot.eventbus.EventBus.getDefault().post(new BottomBarRefreshEvent());
        org.greenrobot.eventbus.EventBus.getDefault().post(new CartRefreshEvent());
        
    }
    @Override
    public void onFailure(HttpResponse response, Throwable throwable){
        ToastUtils.showLongToast(response.message);
        
    }
    @Override
    public void onFinish(HttpResponse response){
        // This mirrors the check in addToCart: the loading indicator is shown only for a
        // BaseActivity context, so it is hidden only there too.
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            activity.helper.hideLoading();
        }

        
    }
}
