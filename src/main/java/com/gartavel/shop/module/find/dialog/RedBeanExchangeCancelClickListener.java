/*
 * Cancel handler that closes the owning red bean exchange dialog with no request or callback.
 */
package com.gartavel.shop.module.find.dialog;

import android.view.View;

class RedBeanExchangeCancelClickListener implements View.OnClickListener {
    final RedBeanExchangeDialog owner;
    RedBeanExchangeCancelClickListener(RedBeanExchangeDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
