/*
 * Cancel-button handler for CommonDialog: runs the owner's cancelAction when set, then dismisses
 * the owner's dialog without cancelling it.
 */
package com.gartavel.shop.base.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final CommonDialog owner;

    CancelClickListener(CommonDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View v) {
        if (owner.cancelAction != null)
            owner.cancelAction.run();
        owner.dialog.dismiss();
    }
}
