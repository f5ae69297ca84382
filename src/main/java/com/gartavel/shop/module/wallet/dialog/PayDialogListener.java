/*
 * Password-popup listener for WithDrawDialog. On completion it dismisses the popup, shows the
 * loading helper and sends a WeChat withdrawal with the dialog's parsed amount and the entered
 * info, reporting to the dialog's request callback. The info list is not sent.
 */
package com.gartavel.shop.module.wallet.dialog;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.shop.module.pay.view.PayPopupWindow;

import java.util.List;

class PayDialogListener implements PayPopupWindow.PayPopupListener {
    final  WithDrawDialog withDrawDialog;

    PayDialogListener(WithDrawDialog withDrawDialog) {
        this.withDrawDialog = withDrawDialog;
    }

    @Override public void onComplete( String dimensionInfo,  List<String> infoList) {
        withDrawDialog.payView.dismiss();
        withDrawDialog.presenter.show();
        submitWithdraw(dimensionInfo, infoList);
    }

    private void submitWithdraw( String dimensionInfo, List<String> infoList) {
        withDrawDialog.presenter.show();
        // Uses the amount that WithDrawOkListener parsed and stored before the popup was opened.
        ApiRequests.withdrawWechat(withDrawDialog.context, withDrawDialog.amount, dimensionInfo, withDrawDialog.requestCallback);
    }

    @Override public void onBackspace() {

    }
}
