/*
 * Deferred delete of chosen followed products: the id set passed at construction is held by
 * reference and handed to deleteProducts when run.
 */
package com.gartavel.shop.module.account.activity;

import java.util.HashSet;

class ProductAttentionSelectRunnable implements Runnable {
    final ProductAttentionActivity activity;

    final HashSet selectedIds;

    ProductAttentionSelectRunnable(ProductAttentionActivity activity, HashSet selectedIds) {
        this.activity = activity;
        this.selectedIds = selectedIds;
    }

    @Override
    public void run() {
        activity.deleteProducts(selectedIds);
    }
}
