/*
 * Confirmation listener for ConfirmWithdrawDialog: confirming opens the pay-password dialog on
 * CashWithdrawalActivity, and cancelling does nothing.
 */
package com.gartavel.shop.module.wallet.activity;

import com.gartavel.shop.module.wallet.dialog.ConfirmWithdrawDialog;

class CashWithdrawalListener implements ConfirmWithdrawDialog.ConfirmListener {

    final CashWithdrawalActivity activity;

    CashWithdrawalListener(CashWithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Passes no account list and an empty wallet string, so the dialog opens with no preset
        // values.
        activity.showPayDialog(null, "");
    }

    @Override
    public void onCancel() {
    }
}
