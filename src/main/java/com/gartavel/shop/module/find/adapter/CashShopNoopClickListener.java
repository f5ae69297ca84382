/*
 * Click handler built in RedBeanCashShopsAdapter's constructor; its onClick does nothing, so
 * clicks routed to it have no effect.
 */
package com.gartavel.shop.module.find.adapter;

import android.view.View;

class CashShopNoopClickListener implements View.OnClickListener {
    final RedBeanCashShopsAdapter adapter;

    CashShopNoopClickListener(RedBeanCashShopsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

    }
}
