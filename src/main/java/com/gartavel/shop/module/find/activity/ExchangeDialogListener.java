/*
 * Second step of the exchange flow: confirming the prize-address dialog opens a GoToRecordDialog.
 * This listener is handed to that dialog's ExchangeRecordListener, which reaches the activity
 * through parent.parent.
 */
package com.gartavel.shop.module.find.activity;

import com.gartavel.shop.module.find.dialog.GoToRecordDialog;
import com.gartavel.shop.module.find.dialog.PrizeAddressDialog;

class ExchangeDialogListener implements PrizeAddressDialog.PrizeAddressConfirmListener {
    final ShopDetailsCallback parent;

    ExchangeDialogListener(ShopDetailsCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        GoToRecordDialog goToRecordDialog = new GoToRecordDialog(parent.activity.context);
        goToRecordDialog.setConfirmListener(new ExchangeRecordListener(this));
        goToRecordDialog.show();

    }
}
