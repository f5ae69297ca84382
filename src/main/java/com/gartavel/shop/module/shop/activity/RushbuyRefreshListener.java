/*
 * Pages the banner list of BrandRushbuyActivity: load-more asks for the next page, refresh starts
 * again at page 1, and both reuse the activity's url and shared listCallback.
 */
package com.gartavel.shop.module.shop.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.gartavel.http.api.ApiRequests;

class RushbuyRefreshListener implements OnRefreshLoadMoreListener {
    final BrandRushbuyActivity activity;

    RushbuyRefreshListener(BrandRushbuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The increment comes before the request, so after the first load of page 1, the first
        // load-more fetches page 2.
        activity.pageIndex++;
        ApiRequests.getPagedBanners(activity.context,activity.url,activity.pageIndex, activity.listCallback);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Back to page 1, matching the first load.
        activity.pageIndex = 1;
        ApiRequests.getPagedBanners( activity.context,activity.url,activity.pageIndex,activity.listCallback);
    }
}
