/*
 * Turns the server's payment response into a TenpayInfo and passes it to the upgrade screen's
 * launchWxPay. Failures show the server message, and onFinish hides the loading view.
 */
package com.gartavel.shop.module.account.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.log.NLog;
import com.gartavel.shop.module.pay.bean.TenpayInfo;
import com.gartavel.utils.JsonUtils;
import com.gartavel.utils.ToastUtils;

class TenpayCallback implements ResponseCallback<String> {

    final NewUpgradeMemberActivity activity;

    TenpayCallback(NewUpgradeMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String object, HttpResponse response) {
        // A parse error is logged and shown as a toast; no payment starts and the loading view is hidden.
        try {
            // Parsing and the launch share one try block, so an exception thrown by launchWxPay is
            // also reported as a failed payment.
            TenpayInfo info = JsonUtils.fromJson(response.body, TenpayInfo.class);
            activity.launchWxPay(info);
        } catch (Exception e) {
            NLog.exception(e.toString());
            ToastUtils.showLongToast("支付失败");
        }
    }

    @Override
    public void onFailure(HttpResponse response, Throwable e) {
        ToastUtils.showLongToast(response.message);
    }

    @Override
    public void onFinish(HttpResponse response) {
        activity.helper.hideLoading();
    }
}
