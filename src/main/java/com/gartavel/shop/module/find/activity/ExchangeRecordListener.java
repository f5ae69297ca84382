/*
 * Last step of the exchange flow: confirming the go-to-record dialog starts
 * RedBeanExchangeRecordActivity from the details activity's context, reached by walking
 * parent.parent.
 */
package com.gartavel.shop.module.find.activity;

import android.content.Intent;

import com.gartavel.shop.module.find.dialog.GoToRecordDialog;

class ExchangeRecordListener implements GoToRecordDialog.GoToRecordConfirmListener {
    final ExchangeDialogListener parent;

    ExchangeRecordListener(ExchangeDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        parent.parent.activity.context.startActivity(
                new Intent(parent.parent.activity.context, RedBeanExchangeRecordActivity.class));
        // Finishing the details screen afterwards means Back from the record screen skips it.
        parent.parent.activity.finish();
    }
}
