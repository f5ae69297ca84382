/*
 * Takes the server's reply to an Alipay payment request, pulls the "pay" order string out of its
 * JSON body, and starts AlipayPayRunnable on a new thread to run the SDK.
 */
package com.gartavel.shop.module.shopcart.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PayRequestCallback implements ResponseCallback<String>
{
    final PlaceOrderActivity activity;

    PayRequestCallback(PlaceOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t, HttpResponse httpResponse)
    {
        String payinfo = "";
        try
        {
            JSONObject jsonObject = new JSONObject(httpResponse.body);
            // The value under "pay" is cast to String, so a non-string value throws
            // ClassCastException rather than JSONException.
            payinfo = (String) jsonObject.get("pay");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // The runnable gets this callback and reaches the activity's context and handler through
        // it.
        AlipayPayRunnable payRunnable = new AlipayPayRunnable(this, payinfo);

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onFailure(HttpResponse httpResponse, Throwable throwable)
    {
        ToastUtils.showLongToast(httpResponse.message);
    }

    @Override
    public void onFinish(HttpResponse httpResponse)
    {
        // helper is dismissed as soon as the HTTP call ends, without waiting for the payment
        // thread started in onSuccess.
        activity.helper.dismiss();
    }
}
