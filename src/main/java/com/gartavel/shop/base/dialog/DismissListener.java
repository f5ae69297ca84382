/*
 * Forwards every dismissal of the owner's dialog to its callback's onDismissed, doing nothing when
 * no callback is set.
 */
package com.gartavel.shop.base.dialog;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {

    DismissListener(CommonDialog dia) {
        owner = dia;
    }

    final CommonDialog owner;

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (owner.callback != null) {
            owner.callback.onDismissed();
        }
    }
}
