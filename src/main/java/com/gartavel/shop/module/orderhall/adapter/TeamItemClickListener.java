/*
 * Forwards a tap on a team row's name to the adapter's TeamItemListener, together with the row
 * position fixed at bind time.
 */
package com.gartavel.shop.module.orderhall.adapter;

import android.view.View;

class TeamItemClickListener implements View.OnClickListener {
    final TeamInfoAdapter adapter;
    final int position;

    TeamItemClickListener(TeamInfoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, position);
    }
}
