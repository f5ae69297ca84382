package com.gartavel.shop.module.shop.activity;

import com.gartavel.http.api.ApiRequests;

/**
 * Paging for BrandRushbuyActivity. pageIndex lives on the activity, so it is the single counter
 * for that screen.
 */
class RushbuyRefreshListener implements com.scwang.smartrefresh.layout.c.e {
    final BrandRushbuyActivity activity;

    RushbuyRefreshListener(BrandRushbuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(com.scwang.smartrefresh.layout.a.j refreshLayout) {
        // Advances before requesting, so from page 1 this asks for page 2.
        activity.pageIndex++;
        ApiRequests.getPagedBanners(activity.context,activity.url,activity.pageIndex, activity.listCallback);
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.j refreshLayout) {
        // Returns to page 1 for a fresh load.
        activity.pageIndex = 1;
        ApiRequests.getPagedBanners( activity.context,activity.url,activity.pageIndex,activity.listCallback);
    }
}
