/*
 * Drives HotSeasonActivity's paging: refresh and load more both set pageIndex and then request
 * that page of the activity's url with the shared listCallback, which reads pageIndex to choose
 * between replacing and appending.
 */
package com.gartavel.shop.module.shop.activity;

import com.gartavel.http.api.ApiRequests;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

class HotSeasonRefreshListener implements OnRefreshLoadMoreListener {
    final HotSeasonActivity activity;

    HotSeasonRefreshListener(HotSeasonActivity activity) {
        this.activity = activity;
    }

    // pull to refresh: reload from the first page
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        activity.pageIndex = 1;
        ApiRequests.getPagedBanners(activity.context, activity.url, activity.pageIndex, activity.listCallback);
    }


    // load more: request the next page
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The increment happens before the request so the callback sees the page it asked for.
        ++activity.pageIndex;
        ApiRequests.getPagedBanners(activity.context, activity.url, activity.pageIndex, activity.listCallback);
    }
}
