/*
 * Cancel button handler for QuantityEditDialog: hides the soft keyboard through the clicked view,
 * then dismisses the dialog without confirming any quantity.
 */
package com.gartavel.shop.module.shopcart.view;

import android.view.View;

import com.gartavel.utils.KeyboardUtils;

class QuantityCancelClickListener implements View.OnClickListener {
    final QuantityEditDialog dialog;

    QuantityCancelClickListener(QuantityEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        KeyboardUtils.hideKeyboardByView(dialog.getContext(), view);
        dialog.dismiss();
    }
}
