/*
 * Confirm handler that closes the dialog first and then calls the registered confirm listener,
 * which must be set beforehand.
 */
package com.gartavel.shop.module.find.dialog;

import android.view.View;

class GoToRecordConfirmClickListener implements View.OnClickListener {
    final GoToRecordDialog owner;

    GoToRecordConfirmClickListener(GoToRecordDialog owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        this.owner.dialog.dismiss();
        this.owner.confirmListener.onConfirm();
    }
}
