/*
 * Load-more handler for the paged recycler view. It advances the shared page index, shows the
 * loading footer, and after a 400 ms delay runs the page view's request through LoadMoreDelayTask.
 */
package com.gartavel.shop.view.pulltorefresh;

import com.shop.view.urecyclerview.URecyclerAdapterFooterStatus;
import com.shop.view.urecyclerview.URecyclerView;

class RecyclerPageLoadMoreListener implements URecyclerView.OnLoadMoreListener {

    final PullToRefreshRecyclerPageView pageView;

    RecyclerPageLoadMoreListener(PullToRefreshRecyclerPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void loadMore() {
        pageView.pageIndex.incrementAndGet();
        pageView.recyclerView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_LOADING_MORE);
        pageView.recyclerView.postDelayed(new LoadMoreDelayTask(this), 400);

    }
}
