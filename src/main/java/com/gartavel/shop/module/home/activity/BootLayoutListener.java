/*
 * Runs after the first layout pass and records the spacing between the guide's indicator dots,
 * which BootPageChangeListener uses to place the red dot.
 */
package com.gartavel.shop.module.home.activity;

import android.view.ViewTreeObserver;

/**
 * 获取小红点初始位置的监听
 */
class BootLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final BootActivity activity;

    BootLayoutListener(BootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        //当布局结束之后执行此方法
        activity.redDot.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Needs at least two dots in the container; child lefts of 20 and 60 give a spacing of 40.
        activity.currentPage = activity.dotContainer.getChildAt(1).getLeft() - activity.dotContainer.getChildAt(0).getLeft();
        System.out.println("距离：" + activity.currentPage);
    }
}
