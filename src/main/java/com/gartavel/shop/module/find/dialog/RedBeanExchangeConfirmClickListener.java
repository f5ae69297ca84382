/*
 * Confirm handler that posts the exchange id through ApiRequests.signAtShop with the dialog's
 * shared callback. The dialog is not closed here but by the callback once the reply's status is
 * true.
 */
package com.gartavel.shop.module.find.dialog;

import android.view.View;

import com.gartavel.http.api.ApiRequests;

class RedBeanExchangeConfirmClickListener implements View.OnClickListener {
    final RedBeanExchangeDialog owner;
    RedBeanExchangeConfirmClickListener(RedBeanExchangeDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        ApiRequests.signAtShop(owner.context, owner.exchangeId, owner.responseCallback);

    }
}
