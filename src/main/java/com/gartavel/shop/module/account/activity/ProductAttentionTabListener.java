/*
 * Switches the followed-items screen between its two lists when a tab is selected. Each switch
 * first leaves edit mode. It then records the tab in currentTab and hands a paged request for
 * favorite products or favorite shops to the refresh list.
 */
package com.gartavel.shop.module.account.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.core.HttpRequestBuilder;
import com.gartavel.shop.R;

import java.util.HashMap;

/**
 * Tab的点击监听
 */
class ProductAttentionTabListener implements TabLayout.OnTabSelectedListener {
     final ProductAttentionActivity activity;

    ProductAttentionTabListener(ProductAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Edit mode is reset on every selection, matching the state ProductAttentionEditCallback
        // leaves after a delete. A position other than 0 or 1 gets only this reset.
        activity.editText.setText(activity.getString(R.string.action_edit));
        activity.bottomLayout.setVisibility(View.GONE);
        switch (tab.getPosition()) {
            case 0: {
                activity.currentTab = 0;
                // Products take their parameters from buildParams(null), while shops build page
                // and pageSize from the refresh list's current values.
                final HashMap<String, String> params = activity.buildParams(null);
                final HttpRequestBuilder request = ApiRequests.getFavoriteProducts(activity.context, params, activity.productCallback, activity.productRequestListener);
                activity.refreshList.loadRequest(request);
            }
            break;
            case 1: {
                activity.currentTab = 1;
                final HashMap<String, String> params = new HashMap<>();
                params.put("page", activity.refreshList.getPageIndex() + "");
                params.put("pageSize", activity.refreshList.getPageSize() + "");
                final HttpRequestBuilder request = ApiRequests.getFavoriteShops(activity.context, params, activity.shopCallback, activity.shopRequestListener);
                activity.refreshList.loadRequest(request);
            }
            break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
