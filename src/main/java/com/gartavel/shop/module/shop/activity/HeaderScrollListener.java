/*
 * Fades the activity's toolbar in as the list scrolls, adding each vertical step to the activity's
 * shared scrollDistance field.
 */
package com.gartavel.shop.module.shop.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class HeaderScrollListener extends RecyclerView.OnScrollListener {

    final FreeSpecialAreaActivity activity;

    HeaderScrollListener(FreeSpecialAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // dy is negative when scrolling back up, so the running total falls again.
        activity.scrollDistance += dy;
        if (activity.scrollDistance > 380) {
            activity.toolbar.setAlpha(1.0F);
        } else if (activity.scrollDistance > 20) {
            // Above 20 and up to 380, alpha is distance/380, so 190 gives 0.5; at 20 or less the
            // toolbar is fully transparent.
            activity.toolbar.setAlpha((float) activity.scrollDistance / 380);
        } else {
            activity.toolbar.setAlpha(0.0F);
        }
    }
}
