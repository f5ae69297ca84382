/*
 * Ties header scrolling to the cart screen: pull-to-refresh is enabled only at the very top, and
 * the title fades in as the header scrolls.
 */
package com.gartavel.shop.module.shopcart.cart;

import com.gartavel.shop.view.headerScrollView.HeaderScrollView;

class ScrollAlphaListener implements HeaderScrollView.HeaderScrollListener {
    final ShoppingCartFragment fragment;

    ScrollAlphaListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(int scrollY, int maxY) {
        // Only a scrollY of 0 or less counts as the top.
        if (scrollY < 1) {
            this.fragment.refreshLayout.setEnabled(true);
        } else {
            this.fragment.refreshLayout.setEnabled(false);
        }
        // Fade the title in as the header is scrolled away
        if (scrollY > 380) {
            this.fragment.titleView.setAlpha(1.0f);
        } else if (scrollY <= 20) {
            this.fragment.titleView.setAlpha(0.0f);
        } else {
            // Linear fade between 20 and 380; for example, scrollY 190 gives alpha 0.5.
            this.fragment.titleView.setAlpha(scrollY / 380.0f);
        }
    }
}
