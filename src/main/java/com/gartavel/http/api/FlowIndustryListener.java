package com.gartavel.http.api;

import com.gartavel.http.core.HttpRequestBuilder;

import java.util.HashMap;

/**
 * Sends the params of a later page unchanged.
 */
class FlowIndustryListener implements HttpRequestBuilder.ParamsInterceptor {

    @Override
    public HashMap<String, String> intercept(HashMap<String, String> params) {
        return params;
    }
}
