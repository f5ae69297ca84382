/*
 * Runnable that holds a set of ids and, when run, asks the followed-items activity to delete those
 * shops.
 */
package com.gartavel.shop.module.account.activity;

import java.util.HashSet;

class ProductAttentionSetRunnable implements Runnable {
             final ProductAttentionActivity activity;
             final HashSet ids;

    ProductAttentionSetRunnable(ProductAttentionActivity activity, HashSet ids) {
        this.activity = activity;
        this.ids = ids;
    }

    @Override
                    public void run() {
                        activity.deleteShops(ids);
                    }
                }
