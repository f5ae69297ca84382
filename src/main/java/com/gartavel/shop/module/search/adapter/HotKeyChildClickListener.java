/*
 * Forwards a click on one hot keyword chip to the listener stored in HotKeyAdapter, passing the
 * view and its SearchHotKeyBean tag. It does nothing while that listener is null.
 */
package com.gartavel.shop.module.search.adapter;

import android.view.View;

class HotKeyChildClickListener implements View.OnClickListener {
    final HotKeyAdapter adapter;

    HotKeyChildClickListener(HotKeyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemClick(v, v.getTag());
        }
    }
}
