/*
 * Keeps the product banner's page indicator and shared-element transition in step with snapping.
 * On each page change it writes "index/count" into the activity's indicator, then hands the page
 * view tagged with the new position to the activity's transition helper.
 */
package com.gartavel.shop.module.detail.activity;

import android.view.View;

import com.gartavel.utils.StringUtils;

class BannerScrollListener implements com.github.rubensousa.gravitysnaphelper.OnSnapPageListener {
    private final ProductDetailActivity detailActivity;


    BannerScrollListener(ProductDetailActivity activity) {
        detailActivity = activity;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageChanged(int position, int index, int count) {
        // Example: index 3 with count 5 gives "3/5".
        detailActivity.tvBannerIndicator.setText(StringUtils.concat(String.valueOf(index), "/", String.valueOf(count)));

        // banner pages are tagged with their position
        View prevView = detailActivity.headerView.findViewWithTag(position);
        if (prevView != null) {
            detailActivity.transitionHelper.applyTransitionName(prevView);
        }
    }
}
