/*
 * Receives pull-to-refresh events for ShopFragment and does nothing with them, because onRefresh
 * has an empty body.
 */
package com.gartavel.shop.module.shop.fragment;

import com.gartavel.shop.view.pulltorefresh.OnPullRefreshListener;

class ShopPullRefreshListener implements OnPullRefreshListener {

    final ShopFragment fragment;

    ShopPullRefreshListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
    }
}
