/*
 * Scrolls the detail page's product list back to the top when the bottom-bar tab that is already
 * selected is tapped again. Selecting or unselecting a tab does nothing here.
 */
package com.gartavel.shop.module.mall.activity;

import com.gartavel.shop.view.BottomBarLayout;

class DetailBottomBarListener implements BottomBarLayout.BottomBarTabListener {
    final MallDetailActivity activity;

    DetailBottomBarListener(MallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected() {

    }

    @Override
    public void onTabReselected() {
        if (activity.bottomBar.isAlreadySelected()) {
            activity.listView.getRecyclerView().smoothScrollToPosition(0);
        }
    }

    @Override
    public void onTabUnselected() {

    }
}
