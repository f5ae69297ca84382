/*
 * Sets the column span for each item in the detail screen's grid: header and footer rows and any
 * item that is not a HomeListBean take 2 spans, while a HomeListBean item takes 1.
 */
package com.gartavel.shop.module.detail.activity;

import android.support.v7.widget.GridLayoutManager;

import com.gartavel.shop.module.home.bean.HomeListBean;

class ProductSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ProductDetailActivity activity;
ProductSpanSizeLookup(ProductDetailActivity activity) { this.activity = activity; }
  @Override
  public int getSpanSize(int position) {
    if (activity.contentAdapter.checkItemViewTypeHeaderOrFooter(position)) {
      return 2;
    }
    if (activity.contentAdapter.getDataWithoutHeaderOrFooter(position) instanceof HomeListBean) {
      return 1;
    }
    return 2;
  }
}
