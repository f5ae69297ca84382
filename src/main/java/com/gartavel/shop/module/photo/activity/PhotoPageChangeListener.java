package com.gartavel.shop.module.photo.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the "n/m" indicator on the page that is selected.
 */
class PhotoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final PhotoViewGroupActivity activity;

    PhotoPageChangeListener(PhotoViewGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateIndicator(position);
    }
}
