/*
 * Forwards a click on a deletable subtitle's delete icon to SearchAdapter's item listener, passing
 * the view and its SubtitleItem tag. It does nothing while no listener is set.
 */
package com.gartavel.shop.module.search.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final SearchAdapter adapter;

    DeleteClickListener(SearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, v.getTag());
        }
    }
}
