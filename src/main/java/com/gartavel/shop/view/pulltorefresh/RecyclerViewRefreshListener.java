/*
 * Swipe-refresh handler for the non-paged recycler view. It moves to the pull-to-refresh state,
 * resets the list position, runs the request if one is set, then notifies refreshCallback. No page
 * index is reset here.
 */
package com.gartavel.shop.view.pulltorefresh;

import android.support.v4.widget.SwipeRefreshLayout;

class RecyclerViewRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final PullToRefreshRecyclerView recyclerView;

    RecyclerViewRefreshListener(PullToRefreshRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onRefresh() {
        recyclerView.updateState(PullToRefreshResultType.PULL_TO_REFRESH);
        recyclerView.recyclerView.resetPosition();
        // The request is started before the external refresh callback is told.
        if (null != recyclerView.request) recyclerView.request.execute();
        if (null != recyclerView.refreshCallback) recyclerView.refreshCallback.onRefresh();
    }
}
