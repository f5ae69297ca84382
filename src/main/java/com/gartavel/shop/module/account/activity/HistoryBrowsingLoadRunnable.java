package com.gartavel.shop.module.account.activity;

/**
 * Clears the whole browsing history through the activity when run.
 */
class HistoryBrowsingLoadRunnable implements Runnable {
    final HistoryBrowsingActivity activity;

    HistoryBrowsingLoadRunnable(HistoryBrowsingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.clearAllHistory();
    }
}
