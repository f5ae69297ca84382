/*
 * Dismisses the owning popup on any click on the view it is attached to, the popup's root layout.
 */
package com.gartavel.shop.module.pay.view;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {

    final PayPopupWindow popup;

    PopupDismissListener(PayPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
