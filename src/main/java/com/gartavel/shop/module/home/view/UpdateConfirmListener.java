/*
 * Positive-button handler of the update dialog; any tap starts the apk download through the held
 * dialog.
 */
package com.gartavel.shop.module.home.view;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final UpdateDialog dialog;

    UpdateConfirmListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        dialog.download();
    }
}
