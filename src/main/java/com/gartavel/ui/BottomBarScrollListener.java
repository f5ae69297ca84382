/*
 * Shows or hides a bottom bar each time a RecyclerView's scroll state changes, judged by how far
 * down the list is visible. With the defaults, a list needs at least 10 items, and the bar shows
 * once the last visible zero-based position is above 8. onScrolled adds nothing to the superclass.
 */
package com.gartavel.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.gartavel.shop.view.BottomBarLayout;

public class BottomBarScrollListener extends RecyclerView.OnScrollListener {
    private BottomBarLayout bottomBar;
    private int threshold = 10;//原始数据不少于10才显示
    private int limit = 8;//大于8显示底边栏

    public BottomBarScrollListener(BottomBarLayout bottomBar) {
        this.bottomBar = bottomBar;
    }

    public BottomBarScrollListener(BottomBarLayout bottomBar, int threshold, int limit) {
        this.bottomBar = bottomBar;
        this.threshold = threshold;
        this.limit = limit;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        int count = recyclerView.getAdapter().getItemCount();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Short lists return before show or hide is called, so the bar keeps whatever state it
        // already had; for example, 9 items with threshold 10 change nothing.
        if (count < threshold) return;
        // GridLayoutManager is a subclass of LinearLayoutManager, so the linear branch would also
        // catch it, and both apply the same test. Any other layout manager type leaves the bar
        // unchanged.
        if (layoutManager instanceof GridLayoutManager) {
            if (((GridLayoutManager) layoutManager)
                    .findLastVisibleItemPosition() > limit) {
                bottomBar.show();
            } else {
                bottomBar.hide();
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) layoutManager)
                    .findLastVisibleItemPosition() > limit) {
                bottomBar.show();
            } else {
                bottomBar.hide();
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // A staggered layout reports a last visible position for each span, and the bar shows
            // if any of them exceeds limit; for example, spans ending at 7 and 9 with limit 8 show
            // it.
            int lastPositions[] = new int[staggeredGridLayoutManager.getColumnCountForAccessibility(null, null)];
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);

            boolean reach = false;
            if (lastPositions.length > 0) {
                for (int position : lastPositions) {
                    if (position > limit) {
                        reach = true;
                        break;
                    }
                }
            }
            if (reach) {
                bottomBar.show();
            } else {
                bottomBar.hide();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
