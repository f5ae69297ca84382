/*
 * Reload callback for the paged recycler view. It empties the adapter when it is a
 * URecyclerAdapter, then calls the view's refresh.
 */
package com.gartavel.shop.view.pulltorefresh;

import com.shop.view.urecyclerview.URecyclerAdapter;

class RecyclerPageReloadListener implements OnReloadListener {

    final PullToRefreshRecyclerPageView pageView;

    RecyclerPageReloadListener(PullToRefreshRecyclerPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void onReload() {
        // Adapters of other types are left untouched before the refresh.
        if (pageView.recyclerView.getAdapter() instanceof URecyclerAdapter)
            ((URecyclerAdapter) pageView.recyclerView.getAdapter()).clearAll();
        pageView.refresh();
    }
}
