/*
 * Click handler for the history list's section rows: a click on a HistorySection flips its
 * selected flag, copies that flag onto the clicked view and passes the section to the adapter's
 * selectSection. Long clicks do nothing.
 */
package com.gartavel.shop.module.account.activity;

import android.view.View;
import com.gartavel.shop.module.account.adapter.HistoryAdapter;

class HistoryBrowsingItemClickListener implements com.widget.decoration.callback.DecorationCallback {
    final HistoryBrowsingActivity activity;

    HistoryBrowsingItemClickListener(HistoryBrowsingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSectionClick(View view, int vh, int position) {
        // Only section entries react to onSectionClick; all other rows are left as they are.
        if (activity.historyAdapter.getDatas().get(position) instanceof HistoryAdapter.HistorySection) {
            HistoryAdapter.HistorySection section = (HistoryAdapter.HistorySection) activity.historyAdapter.getDatas().get(position);
            // The flag is toggled before selectSection, so the adapter receives the section in its
            // new state.
            section.selected = !section.selected;
            view.setSelected(section.selected);
            activity.historyAdapter.selectSection(section);
        }
    }

    @Override
    public void onSectionLongClick(View view, int vh, int pos) {
    }
}
