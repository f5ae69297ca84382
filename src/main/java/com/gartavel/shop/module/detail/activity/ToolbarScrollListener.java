/*
 * Fades in the detail screen's top toolbar as the content scrolls, using the activity's
 * pendingIndex as a running total of vertical scroll.
 */
package com.gartavel.shop.module.detail.activity;

import android.support.v7.widget.RecyclerView;

class ToolbarScrollListener extends RecyclerView.OnScrollListener {
final ProductDetailActivity activity;
ToolbarScrollListener(ProductDetailActivity activity) { this.activity = activity; }
  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    super.onScrolled(recyclerView, dx, dy);

    activity.pendingIndex += dy;

    // Alpha is the scrolled distance divided by the header's measured height; for example, 150 px
    // scrolled under a 300 px header gives 0.5, which is also applied to the toolbar's second
    // child.
    float alpha = activity.pendingIndex * 1f / activity.headerView.getMeasuredHeight();
    activity.layoutTopToolbar.setAlpha(alpha);
    if (activity.toolbar.getChildAt(1) != null) {
      activity.toolbar.getChildAt(1).setAlpha(alpha);
    }
  }

}
