/*
 * OK button handler for QuantityEditDialog. It parses the typed quantity and checks it against the
 * cart item's stock limits. Only when the value passes does it hand it to the confirm listener and
 * close the dialog.
 */
package com.gartavel.shop.module.shopcart.view;

import android.view.View;

import com.gartavel.utils.KeyboardUtils;
import com.gartavel.utils.StringUtils;
import com.gartavel.utils.ToastUtils;

class QuantityConfirmClickListener implements View.OnClickListener {
    final QuantityEditDialog dialog;

    QuantityConfirmClickListener(QuantityEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String val = dialog.quantityEdit.getText().toString();
        int quantity = StringUtils.toInt((Object) val);
        // Zero and negative values are rejected before any limit check.
        if (quantity <= 0) {
            ToastUtils.showLongToast("Please enter a quantity");
            return;
        }

        int min = dialog.cartItem.buyMinNums;
        int max = dialog.cartItem.buyMaxNums;
        // The checks run in order, so a sold-out item (max 0) is reported first. For example, with
        // min 2 and max 5, 7 is over stock, 1 is under the minimum and 3 is accepted. On any
        // failure the dialog stays open.
        if (max == 0) {
            ToastUtils.showLongToast("Sorry, this style has just sold out, please change other style.");
        } else if (quantity > max) {
            ToastUtils.showLongToast("Sorry , you have exceeded the maximum stock (" + max + ")");
        } else if (quantity < min) {
            ToastUtils.showLongToast("Sorry , you cannot buy less than " + min + " limit");
        } else {
            if (dialog.confirmListener != null) {
                dialog.confirmListener.onConfirm(dialog.cartItem.cartId, quantity, dialog.cartItem);
            }
            KeyboardUtils.hideKeyboardByView(dialog.getContext(), view);
            dialog.dismiss();
        }
    }
}
