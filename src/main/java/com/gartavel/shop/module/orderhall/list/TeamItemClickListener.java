/*
 * Order action listener bound to TeamListFragment; each action passes in the tapped view and its
 * OrderBean.
 */
package com.gartavel.shop.module.orderhall.list;

import android.view.View;

import com.gartavel.shop.module.order.adapter.OrderAdapter;
import com.gartavel.shop.module.order.bean.OrderBean;

class TeamItemClickListener implements OrderAdapter.OrderActionListener {


    final TeamListFragment fragment;

    TeamItemClickListener(TeamListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(View actionView, OrderBean data) {
        actionView.getId();
    }
}
