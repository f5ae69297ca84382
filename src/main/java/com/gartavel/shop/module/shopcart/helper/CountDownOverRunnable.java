/*
 * Runs when the countdown-over dialog is confirmed: notifies the helper's listener if one is set,
 * then clears dialogShowing so another dialog may show.
 */
package com.gartavel.shop.module.shopcart.helper;

class CountDownOverRunnable implements Runnable {
    final ShopCartCountDownHelper helper;

    CountDownOverRunnable(ShopCartCountDownHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        if (helper.listener != null)
            helper.listener.onCountDownOver();
        helper.dialogShowing.set(false);
    }
}
