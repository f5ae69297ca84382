/*
 * Reads the server's payment-method status and shows or hides the activity's payment layout to
 * match.
 */
package com.gartavel.shop.module.shopcart.activity;

import android.view.View;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.shopcart.bean.PayMethodState;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.ToastUtils;

class PayMethodStateCallback implements ResponseCallback<String>
{
    final PlaceOrderActivity activity;

    PayMethodStateCallback(PlaceOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t, HttpResponse httpResponse)
    {
        // With a null body, the layout keeps its current visibility.
        if (httpResponse.body != null)
        {
            PayMethodState payMethodState = GsonUtils.getGson().fromJson(httpResponse.body, PayMethodState.class);
            int state = payMethodState.getData().getStatus();
            // Status 0 hides the payment section with GONE, which frees its space; any other value
            // shows it.
            if (state == 0)
            {
                activity.layoutPayment.setVisibility(View.GONE);
            }
            else
            {
                activity.layoutPayment.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onFailure(HttpResponse httpResponse, Throwable throwable)
    {
        // Only onFailure dismisses helper, because onFinish is empty.
        activity.helper.dismiss();
        ToastUtils.showLongToast(httpResponse.message);
    }

    @Override
    public void onFinish(HttpResponse httpResponse)
    {

    }
}
