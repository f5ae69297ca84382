/*
 * Handles a tap on a date header's selection control: flips the section's flag, shows it on the
 * tapped view at once, and lets the adapter spread it to that day's products.
 */
package com.gartavel.shop.module.account.adapter;

import android.view.View;

class HistoryDateClickListener implements View.OnClickListener {
    final HistoryAdapter adapter;

    HistoryDateClickListener(HistoryAdapter am) {
        adapter = am;
    }

    @Override
    public void onClick(View v) {
        HistoryAdapter.HistorySection section = (HistoryAdapter.HistorySection) v.getTag();
        section.selected = !section.selected;
        v.setSelected(section.selected);
        adapter.selectSection(section);
    }
}
