/*
 * Forwards a click on a history row to SearchAdapter's item listener, passing the view and its
 * HistoryItem tag. It does nothing while no listener is set.
 */
package com.gartavel.shop.module.search.adapter;

import android.view.View;

class HistoryClickListener implements View.OnClickListener {
    final SearchAdapter adapter;

    HistoryClickListener(SearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, v.getTag());
        }
    }
}
