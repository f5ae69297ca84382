/*
 * Linear layout manager for ShopNewFragment whose list never scrolls vertically on its own.
 */
package com.gartavel.shop.module.shop.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class ShopNonScrollLayoutManager extends LinearLayoutManager {

    final ShopNewFragment fragment;

    ShopNonScrollLayoutManager(ShopNewFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    /**
     * Returning false stops the RecyclerView from scrolling vertically itself.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
