/*
 * Opens TrackShipmentActivity for the id of the order captured at construction, so a recycled view
 * must be given a new listener for each order.
 */
package com.gartavel.shop.module.order.adapter;

import android.view.View;

import com.gartavel.shop.module.order.activity.TrackShipmentActivity;
import com.gartavel.shop.module.order.bean.OrderBean;

class OrderTrackClickListener2 implements View.OnClickListener {

    final OrderAdapter adapter;
    final OrderBean order;

    OrderTrackClickListener2(OrderAdapter adapter, OrderBean order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        TrackShipmentActivity.start(v.getContext(),order.id);
    }
}
