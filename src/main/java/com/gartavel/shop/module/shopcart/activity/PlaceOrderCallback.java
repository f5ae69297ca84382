/*
 * Loads the order preview into the activity. On success the server's PlaceOrderBean replaces the
 * current one and the activity redraws; on failure the message is toasted; in both cases the
 * refresh spinner stops.
 */
package com.gartavel.shop.module.shopcart.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.shopcart.bean.PlaceOrderBean;
import com.gartavel.utils.ToastUtils;

class PlaceOrderCallback implements ResponseCallback<PlaceOrderBean>
{
    final PlaceOrderActivity activity;

    PlaceOrderCallback(PlaceOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PlaceOrderBean t, HttpResponse httpResponse)
    {
        // The whole bean is replaced, so any coupon deductions made earlier are discarded here.
        activity.placeOrderBean = t;

        activity.showContent();
    }

    @Override
    public void onFailure(HttpResponse httpResponse, Throwable throwable)
    {
        ToastUtils.showToast(httpResponse.message, 3 * 1000);
    }

    @Override
    public void onFinish(HttpResponse httpResponse)
    {
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
