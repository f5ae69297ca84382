/*
 * Deferred delete of chosen history entries: the id set given at construction is held by reference
 * and passed to deleteHistory when run.
 */
package com.gartavel.shop.module.account.activity;

import java.util.HashSet;

class HistoryBrowsingSelectRunnable implements Runnable {
    final HashSet selectedIds;
    final HistoryBrowsingActivity activity;

    HistoryBrowsingSelectRunnable(HistoryBrowsingActivity activity, HashSet selectedIds) {
        this.activity = activity;
        this.selectedIds = selectedIds;
    }

    @Override
    public void run() {
        activity.deleteHistory(selectedIds);
    }
}
