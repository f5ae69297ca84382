/*
 * Fades in ShopFragment's top toolbar as its list scrolls, using the ratio of scrolled distance to
 * header height.
 */
package com.gartavel.shop.module.shop.fragment;

import android.support.v7.widget.RecyclerView;

class ShopScrollListener extends RecyclerView.OnScrollListener {

    final ShopFragment fragment;

    ShopScrollListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy is signed, so scrolling back up lowers the running total.
        fragment.scrollDistance += dy;
        // The 1.0f keeps float division: 200 px scrolled under a 400 px header gives alpha 0.5.
        float fraction = fragment.scrollDistance * 1.0f / fragment.headerView.getMeasuredHeight();
        fragment.topToolbar.setAlpha(fraction);
    }
}
