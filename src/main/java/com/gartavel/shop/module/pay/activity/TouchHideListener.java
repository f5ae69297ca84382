/*
 * Hides the virtual keyboard when the code field is pressed.
 */
package com.gartavel.shop.module.pay.activity;

import android.view.MotionEvent;
import android.view.View;

class TouchHideListener implements View.OnTouchListener {
    final SetPasswordActivity activity;

    TouchHideListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.keyboardView.setVisibility(View.GONE);
        }
        // Returning false leaves the touch unconsumed, so the field still handles it as usual.
        return false;
    }
}
