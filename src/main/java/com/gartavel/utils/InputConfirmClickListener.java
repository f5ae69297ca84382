/*
 * Hands the EditText and its current text to an InputConfirmListener when the input dialog's
 * positive button is clicked.
 */
package com.gartavel.utils;

import android.content.DialogInterface;
import android.widget.EditText;

final class InputConfirmClickListener implements DialogInterface.OnClickListener {

    final DialogUtils.InputConfirmListener listener;
    final EditText editText;

    InputConfirmClickListener(final DialogUtils.InputConfirmListener listener, final EditText editText) {
        this.listener = listener;
        this.editText = editText;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (listener != null) {
            // The text is read at click time, so it reflects what the user typed and not the
            // default value.
            listener.onInputConfirmed(editText, editText.getText().toString());
        }
    }
}
