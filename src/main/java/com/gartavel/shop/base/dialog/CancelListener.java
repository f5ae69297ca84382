/*
 * Forwards the owner dialog's cancel event to its callback's onCancelled, doing nothing when no
 * callback is set.
 */
package com.gartavel.shop.base.dialog;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {

    CancelListener(CommonDialog dialog) {

        owner = dialog;
    }

    final CommonDialog owner;

    @Override
    public void onCancel(DialogInterface dialog) {
        if (owner.callback != null) {
            owner.callback.onCancelled();
        }
    }
}
