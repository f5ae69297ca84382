package com.gartavel.shop.module.account.activity;

/**
 * Clears all followed shops through the activity when run.
 */
class MallAttentionLoadRunnable implements Runnable {
    final MallAttentionActivity activity;

    MallAttentionLoadRunnable(MallAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.clearAllAttention();
    }
}
