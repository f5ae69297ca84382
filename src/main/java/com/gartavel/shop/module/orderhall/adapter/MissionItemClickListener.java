/*
 * Click listener that MyMissionOrderAdapter attaches to every mission row, keeping a reference
 * back to that adapter.
 */
package com.gartavel.shop.module.orderhall.adapter;

import android.view.View;

class MissionItemClickListener implements View.OnClickListener {
    final MyMissionOrderAdapter adapter;

    MissionItemClickListener(MyMissionOrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
