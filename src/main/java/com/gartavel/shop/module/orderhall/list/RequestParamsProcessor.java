/*
 * Params interceptor for FlowFragment's hall request; it returns the map it receives unchanged, so
 * the request keeps the price_id filter set by the tabs.
 */
package com.gartavel.shop.module.orderhall.list;

import com.gartavel.http.core.HttpRequestBuilder;

import java.util.HashMap;

class RequestParamsProcessor implements HttpRequestBuilder.ParamsInterceptor {


    final FlowFragment fragment;

    RequestParamsProcessor(FlowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public HashMap<String, String> intercept(HashMap<String, String> params) {
        return params;
    }
}
