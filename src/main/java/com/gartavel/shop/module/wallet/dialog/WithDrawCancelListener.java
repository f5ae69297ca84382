/*
 * Cancel row handler for WithDrawDialog: dismisses the dialog, which also fires its dismiss
 * listener and any dismiss callback that is set.
 */
package com.gartavel.shop.module.wallet.dialog;

import android.view.View;

class WithDrawCancelListener implements View.OnClickListener {
    final  WithDrawDialog withDrawDialog;

    WithDrawCancelListener(WithDrawDialog withDrawDialog) {
        this.withDrawDialog = withDrawDialog;
    }

    @Override public void onClick( View v) {
        withDrawDialog.dialog.dismiss();
    }
}
