/*
 * Parses the server's reply into TenpayInfo and passes it to the activity's sendWechatPayRequest.
 * Any failure in parsing or sending is logged through NLog and shown as a fixed toast.
 */
package com.gartavel.shop.module.shopcart.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.log.NLog;
import com.gartavel.shop.module.pay.bean.TenpayInfo;
import com.gartavel.utils.JsonUtils;
import com.gartavel.utils.ToastUtils;

class TenpayCallback implements ResponseCallback<String>
{
    final PlaceOrderActivity activity;

    TenpayCallback(PlaceOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t, HttpResponse httpResponse)
    {
        // The catch covers both the JSON parse and sendWechatPayRequest, so an exception from
        // either one ends in the same toast.
        try
        {
            TenpayInfo info = JsonUtils.fromJson(httpResponse.body, TenpayInfo.class);
            activity.sendWechatPayRequest(info);
        }
        catch (Exception e)
        {
            NLog.exception(e.toString());
            ToastUtils.showLongToast("支付失败");
        }
    }

    @Override
    public void onFailure(HttpResponse httpResponse, Throwable throwable)
    {
        ToastUtils.showLongToast(httpResponse.message);
    }

    @Override
    public void onFinish(HttpResponse httpResponse)
    {
        // helper is closed after success, failure or a caught exception.
        activity.helper.dismiss();
    }
}
