/*
 * OK-button handler for CommonDialog: runs okAction when set, then cancels the dialog, which also
 * triggers the dismiss callback.
 */
package com.gartavel.shop.base.dialog;

import android.view.View;

class OkClickListener implements View.OnClickListener {
    OkClickListener(CommonDialog dialog) {
        owner = dialog;
    }

    final CommonDialog owner;

    @Override
    public void onClick(View v) {
        if (owner.okAction != null)
            owner.okAction.run();
        owner.dialog.cancel();
    }
}
