/*
 * Shows the virtual number keyboard when the password view is tapped, and hides the system soft
 * keyboard so the two don't overlap.
 */
package com.gartavel.shop.module.pay.activity;

import android.view.View;

import com.gartavel.utils.KeyboardUtils;

class ShowKeyboardClickListener implements View.OnClickListener {
    final SetPasswordActivity activity;

    ShowKeyboardClickListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.keyboardView.setVisibility(View.VISIBLE);
        KeyboardUtils.hideKeyboardForActivity(activity);
    }
}
