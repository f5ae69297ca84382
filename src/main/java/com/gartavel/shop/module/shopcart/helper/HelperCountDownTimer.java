/*
 * CountDownTimer behind the cart countdown: each tick redraws the visible item countdowns and,
 * once the alert limit is reached, clears that limit after a minute; on finish it forces an expiry
 * check.
 */
package com.gartavel.shop.module.shopcart.helper;

import android.os.CountDownTimer;

class HelperCountDownTimer extends CountDownTimer {
    final ShopCartCountDownHelper helper;

    HelperCountDownTimer(ShopCartCountDownHelper helper, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.helper = helper;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        helper.refreshVisibleItems();
        // reset the over count once a minute has passed since the limit was reached
        if (helper.overCount >= 3) {
            // The 3 and 60000 here mirror the helper's private MAX_OVER_COUNT and
            // RESET_INTERVAL_MILLIS, so both places must change together.
            if (System.currentTimeMillis() - helper.lastOverTimeMillis > 60000L) {
                helper.overCount = 0;
                helper.lastOverTimeMillis = 0;
            }
        }
    }

    @Override
    public void onFinish() {
        // -1 is a non-positive remaining time, so the check treats the whole countdown as expired.
        helper.checkCountDownOver(-1);
    }
}
