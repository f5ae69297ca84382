/*
 * Reload callback for the non-paged recycler view. It empties the adapter when it is a
 * URecyclerAdapter, then calls the view's refresh.
 */
package com.gartavel.shop.view.pulltorefresh;

import com.shop.view.urecyclerview.URecyclerAdapter;

class RecyclerViewReloadListener implements OnReloadListener {

    final PullToRefreshRecyclerView recyclerView;

    RecyclerViewReloadListener(PullToRefreshRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onReload() {
        // Adapters of other types are left untouched before the refresh.
        if (recyclerView.recyclerView.getAdapter() instanceof URecyclerAdapter)
            ((URecyclerAdapter) recyclerView.recyclerView.getAdapter()).clearAll();
        recyclerView.refresh();
    }
}
