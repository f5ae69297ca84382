/*
 * Forwards a tap on a coupon row to the adapter's item listener, with the view and the position
 * fixed when the row was bound.
 */
package com.gartavel.shop.module.account.adapter;

import android.view.View;

class CouponClickListener implements View.OnClickListener {
    final CouponAdapter adapter;
    final int position;

    CouponClickListener(CouponAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, position);
    }
}
