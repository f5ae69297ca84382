/*
 * Navigation click handler that closes the pending-payment screen by finishing its activity.
 */
package com.gartavel.shop.module.pay.activity;

import android.view.View;

class PendingFinishListener implements View.OnClickListener {
    final PayPenddingActivity activity;

    PendingFinishListener(PayPenddingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
