/*
 * Handles a click on an order's tag view by casting the view's tag to OrderBean, so the tag must
 * be an OrderBean or null.
 */
package com.gartavel.shop.module.order.adapter;

import android.view.View;

import com.gartavel.shop.module.order.bean.OrderBean;

class OrderTagClickListener implements View.OnClickListener {

    final OrderAdapter adapter;

    OrderTagClickListener(OrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        OrderBean order = (OrderBean) v.getTag();
    }
}
