/*
 * Toolbar navigation handler that closes the payment success screen before the countdown ends it.
 */
package com.gartavel.shop.module.pay.activity;

import android.view.View;

class SuccessFinishListener implements View.OnClickListener {
    final PaySuccessActivity activity;

    SuccessFinishListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
