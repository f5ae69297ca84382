package com.gartavel.shop.view.pulltorefresh;

import android.support.v4.widget.SwipeRefreshLayout;

import com.shop.view.urecyclerview.URecyclerAdapterFooterStatus;

class RecyclerPageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final PullToRefreshRecyclerPageView pageView;

    RecyclerPageRefreshListener(PullToRefreshRecyclerPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void onRefresh() {
        pageView.updateState(PullToRefreshResultType.PULL_TO_REFRESH);
        pageView.recyclerView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_DEFAULT);
        pageView.recyclerView.resetPosition();
        // Refresh restarts paging at the start page before the request runs, so the request
        // callback clears the old items when results arrive.
        pageView.pageIndex.set(pageView.startPage);
        if (null != pageView.request) pageView.request.execute();
        if (null != pageView.refreshCallback) pageView.refreshCallback.onRefresh();
    }
}
