/*
 * Keeps the banner's indicator text in step with the snapped page, writing it as index/total, so
 * index 2 of 3 gives 2/3. Selecting a page alone does nothing.
 */
package com.gartavel.shop.module.find.activity;

import com.github.rubensousa.gravitysnaphelper.OnSnapPageListener;
import com.gartavel.utils.StringUtils;

class SignExchangeShopDetailsPageListener implements OnSnapPageListener {
  final SignExchangeShopDetailsActivity activity;

  SignExchangeShopDetailsPageListener(SignExchangeShopDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int index) {

  }

  @Override
  public void onPageChanged(int position, int index, int total) {
    activity.bannerIndicator.setText(StringUtils.join(String.valueOf(index), "/", String.valueOf(total)));
  }
}
