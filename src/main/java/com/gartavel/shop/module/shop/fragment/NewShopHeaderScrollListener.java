package com.gartavel.shop.module.shop.fragment;

import com.gartavel.shop.view.headerScrollView.HeaderScrollView;

class NewShopHeaderScrollListener implements HeaderScrollView.HeaderScrollListener {

    final ShopNewFragment fragment;

    NewShopHeaderScrollListener(ShopNewFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onScroll(int scrollY, int maxY) {
        // Refresh is allowed only at scrollY 0. Elsewhere any running refresh is stopped and the
        // layout is disabled.
        if (scrollY == 0) {
            fragment.refreshLayout.setEnabled(true);
        } else {
            fragment.refreshLayout.setRefreshing(false);
            fragment.refreshLayout.setEnabled(false);
        }
    }
}
