/*
 * Swipe-refresh listener that only passes the gesture to the page view's refreshCallback, read at
 * refresh time. It resets no state and starts no request.
 */
package com.gartavel.shop.view.pulltorefresh;

import android.support.v4.widget.SwipeRefreshLayout;

class RecyclerPageRefreshForwarder implements SwipeRefreshLayout.OnRefreshListener {
    final PullToRefreshRecyclerPageView pageView;

    RecyclerPageRefreshForwarder(PullToRefreshRecyclerPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void onRefresh() {
        if (null != pageView.refreshCallback) pageView.refreshCallback.onRefresh();
    }
}
