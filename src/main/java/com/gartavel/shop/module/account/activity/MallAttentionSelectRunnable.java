/*
 * Deferred delete of chosen followed shops: the id set given at construction is held by reference
 * and passed to deleteAttentions when run.
 */
package com.gartavel.shop.module.account.activity;

import java.util.HashSet;

class MallAttentionSelectRunnable implements Runnable {
    final MallAttentionActivity activity;

    final HashSet selectedIds;

    MallAttentionSelectRunnable(MallAttentionActivity activity, HashSet selectedIds) {
        this.activity = activity;
        this.selectedIds = selectedIds;
    }

    @Override
    public void run() {
        activity.deleteAttentions(selectedIds);
    }
}
