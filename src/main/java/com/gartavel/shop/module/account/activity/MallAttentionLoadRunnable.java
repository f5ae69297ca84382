package com.gartavel.shop.module.account.activity;

/**
 * Runs the activity's data load for the mall attention list.
 */
class MallAttentionLoadRunnable implements Runnable {
    final MallAttentionActivity activity;

    MallAttentionLoadRunnable(MallAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadData();
    }
}
