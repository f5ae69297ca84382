/*
 * Lets ProductListActivity fill in request parameters: the map is handed to activity.buildParams,
 * which edits it in place, and the same map is returned.
 */
package com.gartavel.shop.module.detail.activity;

import com.gartavel.http.core.HttpRequestBuilder;

import java.util.HashMap;

class ProductListParamsInterceptor implements HttpRequestBuilder.ParamsInterceptor {
    final ProductListActivity activity;
ProductListParamsInterceptor(ProductListActivity activity) { this.activity = activity; }
  @Override
  public HashMap<String, String> intercept(HashMap<String, String> params) {
    activity.buildParams(params);
    return params;
  }
}
