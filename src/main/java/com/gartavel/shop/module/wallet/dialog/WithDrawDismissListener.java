/*
 * Forwards the AlertDialog's dismiss event to the WithDrawDialog's dismissCallback when one is
 * set, so a cancel, a successful withdrawal and any other close are all reported the same way.
 */
package com.gartavel.shop.module.wallet.dialog;

import android.content.DialogInterface;

class WithDrawDismissListener implements DialogInterface.OnDismissListener {
    final  WithDrawDialog withDrawDialog;

    WithDrawDismissListener(WithDrawDialog withDrawDialog) {
        this.withDrawDialog = withDrawDialog;
    }

    @Override public void onDismiss( DialogInterface dialog) {
        if (withDrawDialog.dismissCallback != null) {
            withDrawDialog.dismissCallback.onDismissed();
        }
    }
}
