/*
 * Moves CategoryFragment's navigation selection to follow the section list while the user drags
 * it, so the highlighted category matches the visible section.
 */
package com.gartavel.shop.module.shop.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class CategoryFragmentScrollListener extends RecyclerView.OnScrollListener {
    final CategoryFragment fragment;

    CategoryFragmentScrollListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Scroll state 0 clears userScrolling, so the smoothScrollToPosition started by a
        // navigation click does not rewrite the selection.
        if(newState == 0) {
            fragment.userScrolling = false;
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if(fragment.userScrolling) {
            LinearLayoutManager manager = (LinearLayoutManager)recyclerView.getLayoutManager();
            int position = 0;
            // With dy above 0 the last visible section is selected, otherwise the first; with
            // sections 2 to 4 visible that gives 4 or 2, and the navigation list scrolls to it.
            if(dy > 0) {
                position = manager.findLastVisibleItemPosition();
                fragment.parentAdapter.setSelectedPosition(position);
                fragment.categoryRecycler.smoothScrollToPosition(position);
            } else {
                position = manager.findFirstVisibleItemPosition();
                fragment.parentAdapter.setSelectedPosition(position);
                fragment.categoryRecycler.smoothScrollToPosition(position);
            }
        }

    }
}
