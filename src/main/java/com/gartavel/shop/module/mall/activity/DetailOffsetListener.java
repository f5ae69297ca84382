/*
 * Follows the app bar as it collapses. It passes the raw vertical offset to the list's
 * setPageNumber and sets the list header height to the part of the bar still visible.
 */
package com.gartavel.shop.module.mall.activity;

import android.support.design.widget.AppBarLayout;

class DetailOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final MallDetailActivity activity;

    DetailOffsetListener(MallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (activity.listView != null) {
            activity.listView.setPageNumber(verticalOffset);
        }
        // verticalOffset runs from 0 when the bar is fully expanded down to minus the total scroll
        // range when it is collapsed. With a range of 300 and an offset of -120, the height is
        // 180.
        int height = appBarLayout.getTotalScrollRange() + verticalOffset;
        activity.listView.setHeaderHeight(height);
    }
}
