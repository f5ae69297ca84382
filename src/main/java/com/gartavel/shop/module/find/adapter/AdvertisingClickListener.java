/*
 * Moves the AdvertisingSelectAdapter selection to the clicked row, reading its position from the
 * view tag. It redraws the old and new rows and tells the SelectListener whether an advertisement
 * is now selected.
 */
package com.gartavel.shop.module.find.adapter;

import android.view.View;

class AdvertisingClickListener implements View.OnClickListener {
    final AdvertisingSelectAdapter adapter;

    AdvertisingClickListener(AdvertisingSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.selectedPosition = (int) v.getTag();
        // Index dataList.size() is the trailing add entry, so no advertisement is selected after
        // this click.
        if (adapter.selectedPosition == adapter.dataList.size()) {
            adapter.selectListener.onSelectChanged(false);
        } else {
            adapter.notifyItemChanged(adapter.selectedPosition);
            adapter.selectListener.onSelectChanged(true);
        }
    }
}
