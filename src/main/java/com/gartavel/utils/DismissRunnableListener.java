/*
 * Runs an optional Runnable when a dialog is dismissed, and does nothing when it is null.
 */
package com.gartavel.utils;

import android.content.DialogInterface;

final class DismissRunnableListener implements DialogInterface.OnDismissListener {

    final Runnable action;

    DismissRunnableListener(final Runnable action) {
        this.action = action;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        if (action != null) {
            action.run();
        }
    }
}
