/*
 * Cancel row handler for ConfirmWithdrawDialog: calls the registered ConfirmListener's onCancel,
 * then dismisses the dialog; setListener has to be called before a click.
 */
package com.gartavel.shop.module.wallet.dialog;

import android.view.View;

class ConfirmCancelListener implements View.OnClickListener {
    final  ConfirmWithdrawDialog dialog;

    ConfirmCancelListener(ConfirmWithdrawDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.listener.onCancel();
        dialog.dialog.dismiss();
    }
}
