/*
 * Moves the red indicator dot along with the boot pager as it scrolls, using the dot spacing
 * measured by BootLayoutListener. It also shows the start image only on the last page.
 */
package com.gartavel.shop.module.home.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

class BootPageChangeListener implements ViewPager.OnPageChangeListener {
    final BootActivity activity;

    BootPageChangeListener(BootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //移动后的实际距离
        int leftMargin = (int) (activity.currentPage * positionOffset) + position * activity.currentPage;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.redDot.getLayoutParams();
        params.leftMargin = leftMargin;
        activity.redDot.setLayoutParams(params);
    }

    @Override
    public void onPageSelected(int position) {
        System.out.println("position:" + position);
        // With three dots the start image appears only on page index 2 and hides again on any
        // other page.
        if (position == activity.dots.size() - 1)//最后一页显示按钮
            activity.startImage.setVisibility(View.VISIBLE);
        else
            activity.startImage.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        System.out.println("state:" + state);
    }
}
