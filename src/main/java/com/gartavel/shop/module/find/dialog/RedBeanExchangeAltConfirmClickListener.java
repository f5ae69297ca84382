/*
 * Confirm handler that sends the exchange id to ApiRequests.withdrawCashShop with the dialog's
 * shared callback. It leaves the dialog open, and the callback closes it once the reply reports
 * success.
 */
package com.gartavel.shop.module.find.dialog;

import android.view.View;

import com.gartavel.http.api.ApiRequests;

class RedBeanExchangeAltConfirmClickListener implements View.OnClickListener {
    final RedBeanExchangeAltDialog owner;
    RedBeanExchangeAltConfirmClickListener(RedBeanExchangeAltDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        ApiRequests.withdrawCashShop(owner.context, owner.exchangeId, owner.responseCallback);



    }
}
