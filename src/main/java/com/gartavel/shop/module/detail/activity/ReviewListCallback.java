/*
 * Takes the page of reviews requested by ProductInfoCallback and hands it to
 * ProductDetailActivity.bindReviews. A failure shows the server's message as a toast.
 */
package com.gartavel.shop.module.detail.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.review.bean.ReviewBean;
import com.gartavel.utils.ToastUtils;

import java.util.ArrayList;

class ReviewListCallback implements ResponseCallback<ArrayList<ReviewBean>> {
    final ProductDetailActivity activity;
ReviewListCallback(ProductDetailActivity activity) { this.activity = activity; }
  @Override
  public void onSuccess(ArrayList<ReviewBean> reviewBeen, HttpResponse httpResponse) {
    // A null list is skipped so bindReviews never receives null; an empty list is still passed on.
    if (reviewBeen == null) {
      return;
    }
    activity.bindReviews(reviewBeen); // 绑定评论
  }
  @Override
  public void onFinish(HttpResponse httpResponse) {
  }
  @Override
  public void onFailure(HttpResponse httpResponse, Throwable throwable) {
    ToastUtils.showLongToast(httpResponse.message);
  }
}
