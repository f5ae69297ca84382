/*
 * Passes a tap on a QR code card to the adapter's listener, using the position captured at bind
 * time. That listener must already be set.
 */
package com.gartavel.shop.module.account.adapter;

import android.view.View;

class MyCodeClickListener implements View.OnClickListener {
    final MoreMyCodeThemeAdapter adapter;
    final int position;

    MyCodeClickListener(MoreMyCodeThemeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(position);
    }
}
