/*
 * Reload listener for the after-sale empty view; instead of reloading the list it opens the main
 * tab screen through startClearTop with the fragment's activity.
 */
package com.gartavel.shop.module.order.list;

import com.gartavel.shop.module.home.activity.MainActivityTab;
import com.gartavel.shop.view.pulltorefresh.OnReloadListener;

class AfterSaleGoHomeCallback implements OnReloadListener {

    final AfterSaleListFragment fragment;

    AfterSaleGoHomeCallback(AfterSaleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload() {
        MainActivityTab.startClearTop(fragment.getActivity());
    }
}
