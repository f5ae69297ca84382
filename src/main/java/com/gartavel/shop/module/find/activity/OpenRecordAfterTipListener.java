/*
 * Runs when the user confirms the go-to-record dialog. It opens the red-bean exchange record
 * screen, then finishes the activity it reaches through the tip listener and its shop-details
 * callback.
 */
package com.gartavel.shop.module.find.activity;

import android.content.Intent;

import com.gartavel.shop.module.find.dialog.GoToRecordDialog;

class OpenRecordAfterTipListener implements GoToRecordDialog.GoToRecordConfirmListener {

    OpenRecordAfterTipListener(RedBeanExchangeTipListener outer) {
        this.outer = outer;
    }

    final RedBeanExchangeTipListener outer;

    @Override
    public void onConfirm() {
        outer.outer.activity.context.startActivity(new Intent(outer.outer.activity.context, RedBeanExchangeRecordActivity.class));
        outer.outer.activity.finish();
    }
}
