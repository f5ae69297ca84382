/*
 * Keeps CategoryActivity's navigation selection in step with the child list while the user scrolls
 * it. The loaded flag is set by CategoryActivityTouchListener and cleared here, which limits
 * syncing to touch-driven scrolls.
 */
package com.gartavel.shop.module.shop.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class CategoryActivityScrollListener extends RecyclerView.OnScrollListener {
    final CategoryActivity activity;

    CategoryActivityScrollListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Scroll state 0 ends the touch-driven phase, so a later smoothScrollToPosition from a
        // navigation click does not move the selection.
        if(newState == 0) {
            activity.loaded = false;
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if(activity.loaded) {
            LinearLayoutManager manager = (LinearLayoutManager)recyclerView.getLayoutManager();
            int position = 0;
            // With dy above 0 the last visible child position is selected, otherwise the first;
            // with children 3 to 5 visible that gives 5 or 3.
            if(dy > 0) {
                position = manager.findLastVisibleItemPosition();
                activity.categoryAdapter.setSelectedPosition(position);
                activity.categoryRecycler.smoothScrollToPosition(position);
            } else {
                position = manager.findFirstVisibleItemPosition();
                activity.categoryAdapter.setSelectedPosition(position);
                activity.categoryRecycler.smoothScrollToPosition(position);
            }
        }

    }
}
