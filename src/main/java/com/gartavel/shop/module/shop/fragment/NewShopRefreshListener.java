/*
 * Starts a swipe refresh of ShopNewFragment by resetting the page and loading the first
 * guess-you-like page after a delay.
 */
package com.gartavel.shop.module.shop.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class NewShopRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ShopNewFragment fragment;

    NewShopRefreshListener(ShopNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Reset before the task runs, so the callback takes its first-page path.
        fragment.pageNumber = 1;
        fragment.recyclerView.postDelayed(new NewShopRefreshTask(this), 400L);
    }
}
