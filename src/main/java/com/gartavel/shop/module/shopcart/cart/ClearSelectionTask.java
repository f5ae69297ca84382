/*
 * Runnable that deletes a fixed set of cart ids through the fragment when run, so the deletion can
 * be posted or run later.
 */
package com.gartavel.shop.module.shopcart.cart;

import java.util.HashSet;

class ClearSelectionTask implements Runnable {
    final ShoppingCartFragment fragment;
    final HashSet selectedIds;

    ClearSelectionTask(ShoppingCartFragment fragment, HashSet ids) {
        this.fragment = fragment;
        this.selectedIds = ids;
    }

    @Override
    public void run() {
        this.fragment.deleteCartItems(this.selectedIds);
    }
}
