/*
 * Runnable that the load-more listener posts with a delay. When run, it executes the page view's
 * request if one is set at that moment.
 */
package com.gartavel.shop.view.pulltorefresh;

class LoadMoreDelayTask implements Runnable {

    final RecyclerPageLoadMoreListener loadMoreListener;

    LoadMoreDelayTask(RecyclerPageLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void run() {
        if (null != loadMoreListener.pageView.request) loadMoreListener.pageView.request.execute();
    }
}
