/*
 * Confirm button handler for ShareDialog: it closes the dialog first, then calls its
 * ShareConfirmListener, which must have been set beforehand.
 */
package com.gartavel.shop.module.orderhall.share;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final ShareDialog owner;

    ConfirmClickListener(ShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        owner.callback.onConfirm();
    }
}
