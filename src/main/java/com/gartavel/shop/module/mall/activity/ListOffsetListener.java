/*
 * Forwards each app bar offset change to the list's setPageNumber and skips it while listView is
 * still null. Unlike the detail page, it does not resize a list header.
 */
package com.gartavel.shop.module.mall.activity;

import android.support.design.widget.AppBarLayout;

class ListOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final MallListActivity activity;

    ListOffsetListener(MallListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (activity.listView != null) {
            activity.listView.setPageNumber(verticalOffset);
        }
    }
}
