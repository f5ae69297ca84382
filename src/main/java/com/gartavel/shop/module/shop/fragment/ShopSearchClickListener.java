/*
 * Opens the search screen for ShopFragment in product or merchant mode, chosen by
 * selectedMenuIndex, which ShopSearchTypeMenuListener sets.
 */
package com.gartavel.shop.module.shop.fragment;

import android.view.View;

import com.gartavel.shop.module.search.activity.SearchActivity;

class ShopSearchClickListener implements View.OnClickListener {

    final ShopFragment fragment;

    ShopSearchClickListener(ShopFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // Index 0 means products; any other index opens the TYPE_MALL search.
        if (fragment.selectedMenuIndex == 0) {
            // 搜索商品
            SearchActivity.start(fragment.context);
        } else {
            // 搜索商家
            SearchActivity.startWithType(fragment.context, SearchActivity.TYPE_MALL);
        }
    }
}
