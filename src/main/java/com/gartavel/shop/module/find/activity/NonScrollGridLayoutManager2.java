/*
 * A grid layout manager whose canScrollVertically returns false, so the sign-in screen's
 * RecyclerView using it does not scroll vertically.
 */
package com.gartavel.shop.module.find.activity;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class NonScrollGridLayoutManager2 extends GridLayoutManager {

    NonScrollGridLayoutManager2(FindSigninActivity activity, Context context, int spanCount) {
        super(context, spanCount);
        this.activity = activity;
    }

    final FindSigninActivity activity;

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
