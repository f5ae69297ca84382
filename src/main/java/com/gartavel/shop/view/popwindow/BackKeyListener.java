/*
 * Closes the popup panel when the back key is pressed, acting on key-down only and returning false
 * so the event is never marked consumed.
 */
package com.gartavel.shop.view.popwindow;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final PopupPanel panel;

    BackKeyListener(PopupPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                panel.dismiss();
            }
        }
        return false;
    }
}
