/*
 * Runs when QuantityEditDialog appears: focuses the quantity field and opens the soft keyboard so
 * the user can type at once.
 */
package com.gartavel.shop.module.shopcart.view;

import android.content.DialogInterface;

import com.gartavel.utils.KeyboardUtils;

class QuantityDialogShowListener implements DialogInterface.OnShowListener {
    final QuantityEditDialog dialog;

    QuantityDialogShowListener(QuantityEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        this.dialog.quantityEdit.requestFocus();
        KeyboardUtils.focusAndShowKeyboard(this.dialog.getContext(), this.dialog.quantityEdit);
    }
}
