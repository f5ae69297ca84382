/*
 * Grid layout with vertical scrolling turned off. The advertisement callback creates it with a
 * span count equal to the image count, and the owner is only stored.
 */
package com.gartavel.shop.module.find.activity;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class NonScrollGridLayoutManager extends GridLayoutManager {
  final AdvertisingCallback owner;

  NonScrollGridLayoutManager(AdvertisingCallback owner, Context context, int spanCount) {
    super(context, spanCount);
    this.owner = owner;
  }

  @Override
  public boolean canScrollVertically() {
    return false;
  }
}
