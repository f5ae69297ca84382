/*
 * Runs an Alipay payment on a background thread using the order string passed in by
 * PayRequestCallback. It then posts the SDK's result map to the activity's handler as message 156,
 * the code AlipayResultHandler switches on.
 */
package com.gartavel.shop.module.shopcart.activity;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

class AlipayPayRunnable implements Runnable
{
    final PayRequestCallback owner;
    final String payInfo;

    AlipayPayRunnable(PayRequestCallback owner, String payInfo)
    {
        this.owner = owner;
        this.payInfo = payInfo;
    }

    @Override
    public void run()
    {
        // The activity's context must be an Activity, or this cast throws ClassCastException.
        // payV2 returns only when the payment flow ends, which is why this body runs on its own
        // thread.
        PayTask alipay = new PayTask((Activity) owner.activity.context);
        Map<String, String> result = alipay.payV2(payInfo, true);

        Message msg = new Message();
        // 156 has to match the case label in AlipayResultHandler, or the result is dropped.
        msg.what = 156;
        msg.obj = result;
        owner.activity.handler.sendMessage(msg);
    }
}
