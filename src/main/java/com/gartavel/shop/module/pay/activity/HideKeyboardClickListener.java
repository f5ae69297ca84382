/*
 * Click handler that hides the set-password screen's virtual number keyboard by setting it to
 * GONE.
 */
package com.gartavel.shop.module.pay.activity;

import android.view.View;

class HideKeyboardClickListener implements View.OnClickListener {
    final SetPasswordActivity activity;

    HideKeyboardClickListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.keyboardView.setVisibility(View.GONE);
    }
}
