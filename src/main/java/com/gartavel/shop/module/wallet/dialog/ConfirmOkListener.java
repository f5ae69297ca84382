/*
 * OK row handler for ConfirmWithdrawDialog: calls the registered ConfirmListener's onConfirm, then
 * dismisses the dialog; setListener has to be called before a click.
 */
package com.gartavel.shop.module.wallet.dialog;

import android.view.View;

class ConfirmOkListener implements View.OnClickListener {
    final  ConfirmWithdrawDialog dialog;

    ConfirmOkListener(ConfirmWithdrawDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick( View v) {
        dialog.listener.onConfirm();
        dialog.dialog.dismiss();
    }
}
