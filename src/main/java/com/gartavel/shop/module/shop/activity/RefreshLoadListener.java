/*
 * Handles paging for the refresh layout: both actions request the activity's areaUrl through
 * ApiRequests, using the shared pageIndex and productListCallback.
 */
package com.gartavel.shop.module.shop.activity;

import com.gartavel.http.api.ApiRequests;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

class RefreshLoadListener implements OnRefreshLoadMoreListener {
    final FreeSpecialAreaActivity activity;

    RefreshLoadListener(FreeSpecialAreaActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Incremented before the request, so the first load-more after a refresh asks for page 2.
        activity.pageIndex++;
        ApiRequests.getPagedBanners(activity.context, activity.areaUrl, activity.pageIndex, activity.productListCallback);
    }

    /**
     * 刷新数据
     *
     * @param refreshlayout 刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh always restarts at page 1.
        activity.pageIndex = 1;
        ApiRequests.getPagedBanners(activity.context, activity.areaUrl, activity.pageIndex, activity.productListCallback);
    }
}
