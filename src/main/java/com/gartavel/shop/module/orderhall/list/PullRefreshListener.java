/*
 * Pull-to-refresh hook for ProductFragment: each pull reloads the products through the fragment's
 * loadProducts, and that request's callback stops the refresh.
 */
package com.gartavel.shop.module.orderhall.list;

import com.gartavel.shop.view.pulltorefresh.OnPullRefreshListener;

class PullRefreshListener implements OnPullRefreshListener {
    final ProductFragment fragment;

    PullRefreshListener(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadProducts();
    }
}
