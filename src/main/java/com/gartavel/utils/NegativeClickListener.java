/*
 * Runs an optional Runnable when a dialog's negative button is clicked.
 */
package com.gartavel.utils;

import android.content.DialogInterface;

final class NegativeClickListener implements DialogInterface.OnClickListener {

    final Runnable action;

    NegativeClickListener(final Runnable action) {
        this.action = action;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (action != null) {
            action.run();
        }
    }
}
