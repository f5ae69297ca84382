/*
 * Click handler for the detail screen's back control; a click simply finishes
 * ProductDetailActivity.
 */
package com.gartavel.shop.module.detail.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;
BackClickListener(ProductDetailActivity activity) { this.activity = activity; }
  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
