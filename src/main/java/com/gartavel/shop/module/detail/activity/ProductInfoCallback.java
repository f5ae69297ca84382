/*
 * Receives the product detail response, stores it on ProductDetailActivity, decodes its nested
 * JSON and redraws the content. It then requests the first page of reviews, whose reply goes to
 * the activity's reviewsCallback. Reviews are requested only after a successful detail load, so
 * the two requests run one after the other.
 */
package com.gartavel.shop.module.detail.activity;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.log.NLog;
import com.gartavel.shop.module.detail.bean.ProductInfoBean;
import com.gartavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ProductInfoCallback implements ResponseCallback<ProductInfoBean> {
    final ProductDetailActivity activity;
ProductInfoCallback(ProductDetailActivity activity) { this.activity = activity; }
  @Override
  public void onSuccess(ProductInfoBean productInfoBean, HttpResponse httpResponse) {
    activity.productInfo = productInfoBean;
    try {
      // Decoding errors are logged and swallowed, so refreshContent still runs with whatever
      // fields did parse.
      activity.productInfo.decodingData();
      List<String> urlList = new ArrayList<String>();
      for (int i = 0; (activity.productInfo.productSkus != null && i < activity.productInfo.productSkus.size()); i++) {
        urlList.add(activity.productInfo.productSkus.get(i).image_url);
      }
    } catch (Exception e) {
      NLog.exception(e.toString());
    }
    activity.refreshContent();

    // 加载商品评价
    HashMap<String, String> params = new HashMap<>();
    // Paging starts at "1", and the value is a string because the params map is String to String.
    params.put("page", "1");
    ApiRequests.getProductReviews(
        activity.context,
        activity.productId,
        params,
        activity.reviewsCallback,
        null
    ).execute();
  }
  @Override
  public void onFailure(HttpResponse httpResponse, Throwable throwable) {
    ToastUtils.showLongToast(httpResponse.message);
  }
  /**
   * The helper is dismissed here rather than in onSuccess or onFailure.
   */
  @Override
  public void onFinish(HttpResponse httpResponse) {
    activity.helper.dismiss();
  }
}
