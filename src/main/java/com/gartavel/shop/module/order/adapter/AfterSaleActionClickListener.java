/*
 * Shared click handler for the after-sale apply and cancel buttons. It passes the clicked view and
 * its tagged OrderBean to the adapter's listener, and does nothing when no listener is set.
 */
package com.gartavel.shop.module.order.adapter;

import android.view.View;

import com.gartavel.shop.module.order.bean.OrderBean;

class AfterSaleActionClickListener implements View.OnClickListener {
    final AfterSaleAdapter adapter;

    AfterSaleActionClickListener(AfterSaleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemAction(v, (OrderBean) v.getTag());
        }
    }
}
