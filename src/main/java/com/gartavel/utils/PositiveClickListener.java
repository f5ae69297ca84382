/*
 * Runs an optional Runnable when a dialog's positive button is clicked.
 */
package com.gartavel.utils;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {

    final Runnable action;

    PositiveClickListener(final Runnable action) {
        this.action = action;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (action != null) {
            action.run();
        }
    }
}
