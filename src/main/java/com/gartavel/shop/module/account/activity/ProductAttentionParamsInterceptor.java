/*
 * Request parameter hook for the product attention screen: the activity's buildParams fills the
 * given map in place and returns it, unlike ProductAttentionPageParams, which builds a new map.
 */
package com.gartavel.shop.module.account.activity;

import com.gartavel.http.core.HttpRequestBuilder;

import java.util.HashMap;

class ProductAttentionParamsInterceptor implements HttpRequestBuilder.ParamsInterceptor {
    final ProductAttentionActivity activity;

    ProductAttentionParamsInterceptor(ProductAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public HashMap<String, String> intercept(HashMap<String, String> params) {
        activity.buildParams(params);
        return params;
    }
}
