/*
 * Click handler for the product list screen's back control; a click finishes ProductListActivity.
 */
package com.gartavel.shop.module.detail.activity;

import android.view.View;

class ProductListBackListener implements View.OnClickListener {
    final ProductListActivity activity;
ProductListBackListener(ProductListActivity activity) { this.activity = activity; }
  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
