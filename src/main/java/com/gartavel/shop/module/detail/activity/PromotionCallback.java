/*
 * Stores the promotion info returned for the product on ProductDetailActivity and passes it to the
 * content adapter. Finish and failure do nothing, so a failed request shows no message.
 */
package com.gartavel.shop.module.detail.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.detail.bean.ProductHuoDongBean;

class PromotionCallback implements ResponseCallback<ProductHuoDongBean> {
    final ProductDetailActivity activity;
PromotionCallback(ProductDetailActivity activity) { this.activity = activity; }
  @Override
  public void onSuccess(ProductHuoDongBean productHuoDongBean, HttpResponse httpResponse) {
    // A null body leaves any earlier promotionBean and adapter state unchanged.
    if (productHuoDongBean != null) {
      activity.promotionBean = productHuoDongBean;
      activity.contentAdapter.setActivityInfo(activity.promotionBean);
    }
  }
  @Override
  public void onFinish(HttpResponse httpResponse) {
  }
  @Override
  public void onFailure(HttpResponse httpResponse, Throwable throwable) {
  }
}
