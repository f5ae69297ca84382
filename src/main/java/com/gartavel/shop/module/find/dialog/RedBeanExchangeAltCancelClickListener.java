/*
 * Cancel handler that closes the red bean confirmation dialog without sending any request.
 */
package com.gartavel.shop.module.find.dialog;

import android.view.View;

class RedBeanExchangeAltCancelClickListener implements View.OnClickListener {
    final RedBeanExchangeAltDialog owner;
    RedBeanExchangeAltCancelClickListener(RedBeanExchangeAltDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
