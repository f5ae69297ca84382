/*
 * Runnable that applies tab margins of 20 and 20 to the activity's tab layout through
 * TabLayoutUtils when run.
 */
package com.gartavel.shop.module.account.activity;

import com.gartavel.utils.TabLayoutUtils;

/**
 * 宽度动态调整的线程体
 */
class ProductAttentionScrollRunnable implements Runnable {
   final ProductAttentionActivity activity;

    ProductAttentionScrollRunnable(ProductAttentionActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        TabLayoutUtils.setTabMargins(activity.tabLayout, 20, 20);
    }
}
