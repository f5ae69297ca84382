/*
 * When the WeChat pay dialog is confirmed, requests a WeChat top-up for the raw text typed in
 * moneyInput. The reply goes to TenpayInfoCallback, which starts the payment.
 */
package com.gartavel.shop.module.find.activity;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.shop.module.find.dialog.WechatPayDialog;

class RedEnvelopePayCreator implements WechatPayDialog.WechatPayConfirmListener {

    RedEnvelopePayCreator(HandOutRedEnvelopesActivity activity) {
        this.activity = activity;
    }

    final HandOutRedEnvelopesActivity activity;

    @Override
    public void onConfirm() {
        ApiRequests.topUpWechat(activity.context, activity.moneyInput.getText().toString(), new TenpayInfoCallback(this));
    }
}
