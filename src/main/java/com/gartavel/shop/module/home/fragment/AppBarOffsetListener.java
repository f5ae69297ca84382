/*
 * Allows pull-to-refresh only while the app bar offset is zero or more, that is, fully expanded.
 * Once the bar scrolls up the offset goes negative and refreshing is switched off.
 */
package com.gartavel.shop.module.home.fragment;

import android.support.design.widget.AppBarLayout;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    final HomeFragment owner;

    AppBarOffsetListener(HomeFragment f){
        owner = f;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset >= 0) {
            owner.refreshLayout.setEnabled(true);

        } else {
            owner.refreshLayout.setEnabled(false);
        }
    }
}
