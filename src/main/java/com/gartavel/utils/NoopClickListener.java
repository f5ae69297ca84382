/*
 * Empty button listener for a dialog button whose click should only close the dialog.
 */
package com.gartavel.utils;

import android.content.DialogInterface;

final class NoopClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Do nothing
    }
}
