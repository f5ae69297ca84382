/*
 * Pay-password listener for CashWithdrawalActivity. When the password entry completes, it closes
 * the dialog and starts the withdrawal.
 */
package com.gartavel.shop.module.wallet.activity;

import java.util.List;

import com.gartavel.shop.module.pay.view.PayPopupWindow;

class PayPasswordListener implements PayPopupWindow.PayPopupListener {

    final CashWithdrawalActivity activity;

    PayPasswordListener(CashWithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String message, List<String> wechatAccount) {
        // The dialog is dismissed before the request, and the entered string is passed to
        // requestWithdraw; the account list argument is not used here.
        activity.payDialog.dismiss();
        activity.requestWithdraw(message);
    }

    @Override
    public void onBackspace() {
    }
}
