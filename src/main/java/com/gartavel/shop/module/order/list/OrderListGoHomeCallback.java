/*
 * Reload listener for the order list's empty view; rather than reloading, it launches the main tab
 * screen through startClearTop with the fragment's activity.
 */
package com.gartavel.shop.module.order.list;

import com.gartavel.shop.module.home.activity.MainActivityTab;
import com.gartavel.shop.view.pulltorefresh.OnReloadListener;

class OrderListGoHomeCallback implements OnReloadListener {

    final OrderListFragment fragment;

    OrderListGoHomeCallback(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload() {
        MainActivityTab.startClearTop(fragment.getActivity());
    }
}
