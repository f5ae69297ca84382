/*
 * Handles bottom bar tabs on the detail screen: selecting or unselecting a tab does nothing, while
 * reselecting smooth-scrolls the product content to its first item when the bar allows it.
 */
package com.gartavel.shop.module.detail.activity;

import com.gartavel.shop.view.BottomBarLayout;

class DetailBottomBarListener implements BottomBarLayout.BottomBarTabListener {
    final ProductDetailActivity activity;
DetailBottomBarListener(ProductDetailActivity activity) { this.activity = activity; }
  @Override
  public void onTabSelected() {
  }
  @Override
  public void onTabUnselected() {
  }
  @Override
  public void onTabReselected() {
    // 滚到顶部
    if (activity.layoutBottomBar.canScrollToTop()) {
      activity.rvProductContent.smoothScrollToPosition(0);
    }
  }
}
