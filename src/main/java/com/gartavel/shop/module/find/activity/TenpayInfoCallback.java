package com.gartavel.shop.module.find.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.log.NLog;
import com.gartavel.shop.module.pay.bean.TenpayInfo;
import com.gartavel.utils.JsonUtils;
import com.gartavel.utils.ToastUtils;

/**
 * tip: 微信支付
 *
 */
class TenpayInfoCallback implements ResponseCallback<String> {
    TenpayInfoCallback(RedEnvelopePayCreator outer) {
        this.outer = outer;
    }

    final RedEnvelopePayCreator outer;

    @Override
    public void onSuccess(String result, HttpResponse response) {
        try {
            // This parses response.body, not result. A parse or sendWechatPay exception is
            // logged and shown to the user as a toast.
            TenpayInfo tenpayInfo = JsonUtils.fromJson(response.body, TenpayInfo.class);
            HandOutRedEnvelopesActivity.startWechatPay(outer.activity, tenpayInfo);
        } catch (Exception e) {
            NLog.exception(e.toString());
            ToastUtils.showLongToast("微信支付失败");
        }
    }

    @Override
    public void onFinish(HttpResponse response) {
    }

    @Override
    public void onFailure(HttpResponse response, Throwable e) {
        // Failures reported through onFailure are shown to the user.
        ToastUtils.showLongToast(e.getMessage());
    }
}
