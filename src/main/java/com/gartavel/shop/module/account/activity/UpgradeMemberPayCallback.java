/*
 * Starts payment for a membership upgrade: the success body is parsed into a TenpayInfo and passed
 * to the activity's startWechatPay. A request failure shows the server message, and onFinish hides
 * loading after either path.
 */
package com.gartavel.shop.module.account.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.log.NLog;
import com.gartavel.shop.module.pay.bean.TenpayInfo;
import com.gartavel.utils.JsonUtils;
import com.gartavel.utils.ToastUtils;

class UpgradeMemberPayCallback implements ResponseCallback<String> {
    final UpgradeMemberActivity activity;

    UpgradeMemberPayCallback(UpgradeMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, HttpResponse response) {
        // A parse or pay start failure is logged and shown as a toast, and onFinish still hides
        // loading.
        try {
            TenpayInfo tenpayInfo = JsonUtils.fromJson(response.body, TenpayInfo.class);
            activity.startWechatPay(tenpayInfo);
        } catch (Exception e) {
            // Only e.toString(), the exception class and message, is passed to the log.
            NLog.exception(e.toString());
            ToastUtils.showLongToast("支付失败");
        }
    }

    @Override
    public void onFinish(HttpResponse response) {
        activity.helper.hideLoading();
    }

    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {
        ToastUtils.showLongToast(response.message);
    }
}
