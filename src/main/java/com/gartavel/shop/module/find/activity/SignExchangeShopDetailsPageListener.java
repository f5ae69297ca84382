package com.gartavel.shop.module.find.activity;

import com.d.a.d;
import com.gartavel.utils.StringUtils;

class SignExchangeShopDetailsPageListener implements d {
  final SignExchangeShopDetailsActivity activity;

  SignExchangeShopDetailsPageListener(SignExchangeShopDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(int index) {

  }

  @Override
  public void a(int position, int index, int total) {
    // Shows the position as index/total, for example "2/5".
    activity.bannerIndicator.setText(StringUtils.join(String.valueOf(index), "/", String.valueOf(total)));
  }
}
