/*
 * Grid layout manager for the code theme screen that reports vertical scrolling as disabled, so
 * the grid never scrolls vertically by itself.
 */
package com.gartavel.shop.module.account.activity;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class MoreMyCodeThemeGridLayoutManager extends GridLayoutManager {
    final MoreMyCodeThemeActivity activity;

    MoreMyCodeThemeGridLayoutManager(MoreMyCodeThemeActivity activity, Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
