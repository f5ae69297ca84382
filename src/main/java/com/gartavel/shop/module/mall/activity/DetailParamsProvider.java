/*
 * Lets the request builder refill its parameter map from MallDetailActivity.buildParams, which
 * clears the map first, so the map holds the page index current at the time of the call along with
 * the shop id.
 */
package com.gartavel.shop.module.mall.activity;

import com.gartavel.http.core.HttpRequestBuilder;

import java.util.HashMap;

class DetailParamsProvider implements HttpRequestBuilder.ParamsInterceptor {
    final MallDetailActivity activity;

    DetailParamsProvider(MallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public HashMap<String, String> intercept(HashMap<String, String> map) {
        activity.buildParams(map);
        return map;
    }
}
