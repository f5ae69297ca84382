package com.gartavel.shop.module.shop.fragment;

import com.gartavel.shop.view.BottomBarLayout;

/**
 * Only tapping the selected tab again acts; selecting or leaving it does nothing.
 */
class ShopBottomBarListener implements BottomBarLayout.BottomBarTabListener {

    final ShopFragment fragment;

    ShopBottomBarListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabReselected() {
        // 已选中时点击则回到列表顶部
        if (fragment.bottomBar.isAlreadySelected()) {
            fragment.refreshRecyclerView.getRecyclerView().smoothScrollToPosition(0);
        }
    }

    @Override
    public void onTabSelected() {
    }

    @Override
    public void onTabUnselected() {
    }
}
