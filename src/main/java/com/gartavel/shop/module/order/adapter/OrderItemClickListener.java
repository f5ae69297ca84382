/*
 * Forwards an order click, with the OrderBean stored as the view's tag, to the adapter's listener.
 */
package com.gartavel.shop.module.order.adapter;

import android.view.View;

import com.gartavel.shop.module.order.bean.OrderBean;

class OrderItemClickListener implements View.OnClickListener{

    final OrderAdapter adapter;

    OrderItemClickListener(OrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so a listener set later still applies; when it is null, the click
        // does nothing.
        if (adapter.listener != null) {
            adapter.listener.onAction(v, (OrderBean) v.getTag());
        }
    }
}
