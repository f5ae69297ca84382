/*
 * Staggered grid layout manager for RedEnvelopeAdvertisementActivity that takes span count and
 * orientation from the caller but never scrolls vertically.
 */
package com.gartavel.shop.module.find.activity;

import android.support.v7.widget.StaggeredGridLayoutManager;

class NonScrollableGridLayoutManager extends StaggeredGridLayoutManager {
    final RedEnvelopeAdvertisementActivity activity;

    NonScrollableGridLayoutManager(RedEnvelopeAdvertisementActivity activity, int spanCount, int orientation) {
        super(spanCount, orientation);
        this.activity = activity;
    }

    /**
     * Returning false makes the RecyclerView ignore vertical drags and flings.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
