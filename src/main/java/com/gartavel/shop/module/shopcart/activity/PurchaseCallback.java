/*
 * Handles a completed purchase request. Success closes the activity and shows a fixed toast,
 * failure toasts the server message, and helper is dismissed either way.
 */
package com.gartavel.shop.module.shopcart.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.utils.ToastUtils;

class PurchaseCallback implements ResponseCallback<String>
{
    final PlaceOrderActivity activity;

    PurchaseCallback(PlaceOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t, HttpResponse httpResponse)
    {
        activity.finish();
        ToastUtils.showLongToast("购买成功");
    }

    @Override
    public void onFailure(HttpResponse httpResponse, Throwable throwable)
    {
        ToastUtils.showLongToast(httpResponse.message);
    }

    @Override
    public void onFinish(HttpResponse httpResponse)
    {
        // Dismissal happens in onFinish, so helper is closed after both success and failure.
        activity.helper.dismiss();
    }
}
