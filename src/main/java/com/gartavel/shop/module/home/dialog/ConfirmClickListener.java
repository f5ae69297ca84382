/*
 * Click listener for the UtilDialog confirm button. It dismisses the dialog and then calls
 * onConfirm on the owner's callback, so setCallback must have been called before any click.
 */
package com.gartavel.shop.module.home.dialog;

import android.view.View;

class ConfirmClickListener implements android.view.View.OnClickListener {
    final UtilDialog owner;

    ConfirmClickListener(UtilDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.dialog.dismiss();
        this.owner.callback.onConfirm();
    }
}
