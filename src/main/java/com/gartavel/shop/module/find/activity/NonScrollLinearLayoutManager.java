/*
 * A linear layout manager whose canScrollVertically returns false, so the sign-in screen's
 * RecyclerView using it does not scroll vertically.
 */
package com.gartavel.shop.module.find.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class NonScrollLinearLayoutManager extends LinearLayoutManager {

    NonScrollLinearLayoutManager(FindSigninActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    final FindSigninActivity activity;

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
