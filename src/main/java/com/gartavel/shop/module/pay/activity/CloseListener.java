/*
 * Toolbar navigation click handler that closes the set-password screen by finishing its activity.
 */
package com.gartavel.shop.module.pay.activity;

import android.view.View;

class CloseListener implements View.OnClickListener {
    final SetPasswordActivity activity;

    CloseListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
