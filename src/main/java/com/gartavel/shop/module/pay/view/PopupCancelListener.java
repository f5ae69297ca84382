/*
 * Dismisses the owning popup when the cancel icon is tapped; the popup listener is not told.
 */
package com.gartavel.shop.module.pay.view;

import android.view.View;

class PopupCancelListener implements View.OnClickListener {

    final PayPopupWindow popup;

    PopupCancelListener(PayPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
