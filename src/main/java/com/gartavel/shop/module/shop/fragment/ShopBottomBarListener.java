package com.gartavel.shop.module.shop.fragment;

import com.gartavel.shop.view.BottomBarLayout;

/**
 * Only the first tab has click behavior; second and third tab clicks are ignored.
 */
class ShopBottomBarListener implements BottomBarLayout.BottomBarTabListener {

    final ShopFragment fragment;

    ShopBottomBarListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFirstTabClick() {
        // 已选中时点击则回到列表顶部
        if (fragment.bottomBar.isFirstTabSelected()) {
            fragment.refreshRecyclerView.getRecyclerView().smoothScrollToPosition(0);
        }
    }

    @Override
    public void onSecondTabClick() {
    }

    @Override
    public void onThirdTabClick() {
    }
}
