/*
 * Handles bottom bar tabs on the product list screen. Only reselecting a tab does anything: it
 * smooth-scrolls the list's inner RecyclerView to position 0 when the bar reports that it can
 * scroll to the top.
 */
package com.gartavel.shop.module.detail.activity;

import com.gartavel.shop.view.BottomBarLayout;

class ProductListBottomBarListener implements BottomBarLayout.BottomBarTabListener {
    final ProductListActivity activity;
ProductListBottomBarListener(ProductListActivity activity) { this.activity = activity; }
  @Override
  public void onTabSelected() {
  }
  @Override
  public void onTabUnselected() {
  }
  @Override
  public void onTabReselected() {
    // 滚到顶部
    if (activity.bottomBar.canScrollToTop()) {
      activity.listView.getRecyclerView().smoothScrollToPosition(0);
    }
  }
}
