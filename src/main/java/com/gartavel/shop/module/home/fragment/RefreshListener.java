/*
 * On pull-to-refresh it restarts both home requests and rebuilds the pager, so the two list pages
 * are recreated with fresh fragments.
 */
package com.gartavel.shop.module.home.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.gartavel.shop.view.pulltorefresh.PullToRefreshResultType;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final HomeFragment owner;

    RefreshListener(HomeFragment f){
        owner = f;
    }

    @Override
    public void onRefresh() {
        owner.loadData(PullToRefreshResultType.LOADING);

        owner.setupPager();
    }
}
