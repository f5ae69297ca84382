/*
 * Relays taps on the keyboard's back layout to the popup listener's onBackspace, and ignores them
 * while no listener is set.
 */
package com.gartavel.shop.module.pay.view;

import android.view.View;

class PopupBackspaceListener implements View.OnClickListener {
    final PayPopupWindow popup;

    PopupBackspaceListener(PayPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.listener != null) {
            popup.listener.onBackspace();
        }
    }
}
