/*
 * After the user confirms the exchange-address dialog, shows a second dialog offering to open the
 * exchange record. That dialog's confirm handler reaches the activity through this listener and
 * its outer callback.
 */
package com.gartavel.shop.module.find.activity;

import com.gartavel.shop.module.find.dialog.ExchangeAddressDialog;
import com.gartavel.shop.module.find.dialog.GoToRecordDialog;

class RedBeanExchangeTipListener implements ExchangeAddressDialog.ExchangeAddressConfirmListener {

    RedBeanExchangeTipListener(SignExchangeShopDetailsCallback outer) {
        this.outer = outer;
    }

    final SignExchangeShopDetailsCallback outer;

    @Override
    public void onConfirm() {
        GoToRecordDialog recordDialog = new GoToRecordDialog(outer.activity.context);
        recordDialog.setConfirmListener(new OpenRecordAfterTipListener(this));
        recordDialog.show();
    }
}
