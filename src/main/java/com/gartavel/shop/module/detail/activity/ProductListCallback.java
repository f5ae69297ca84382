/*
 * Appends each fetched page of products to ProductListActivity's adapter. Finish and failure are
 * ignored, so a failed page leaves the list as it was.
 */
package com.gartavel.shop.module.detail.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.home.bean.HomeListBean;

import java.util.ArrayList;

class ProductListCallback implements ResponseCallback<ArrayList<HomeListBean>> {
    final ProductListActivity activity;
ProductListCallback(ProductListActivity activity) { this.activity = activity; }
  @Override
  public void onSuccess(ArrayList<HomeListBean> homeListBeen, HttpResponse httpResponse) {
    // Every bean is decoded before the list reaches the adapter, so the adapter only receives
    // parsed data.
    for (int i = 0; i < homeListBeen.size(); i++) {
      homeListBeen.get(i).decodingData();
    }
    activity.listAdapter.addList(homeListBeen);
  }
  @Override
  public void onFinish(HttpResponse httpResponse) {
  }
  @Override
  public void onFailure(HttpResponse httpResponse, Throwable throwable) {
  }
}
