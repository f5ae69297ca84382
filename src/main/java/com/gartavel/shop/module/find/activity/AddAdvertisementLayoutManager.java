/*
 * Supplies a grid layout whose vertical scrolling is turned off; the activity passed in is only
 * stored.
 */
package com.gartavel.shop.module.find.activity;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class AddAdvertisementLayoutManager extends GridLayoutManager {
  final AddAdvertisementActivity activity;

  AddAdvertisementLayoutManager(AddAdvertisementActivity activity, Context context, int spanCount) {
    super(context, spanCount);
    this.activity = activity;
  }

  @Override
  public boolean canScrollVertically() {
    // Returning false keeps the list from scrolling vertically.
    return false;
  }
}
