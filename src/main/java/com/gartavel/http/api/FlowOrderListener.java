package com.gartavel.http.api;

import com.gartavel.http.core.HttpRequestBuilder;

import java.util.HashMap;

/**
 * Keeps the user id in the params of every later page, as the "userid" parameter.
 */
class FlowOrderListener implements HttpRequestBuilder.ParamsInterceptor {

    final String userId;

    FlowOrderListener(String userId) {
        this.userId = userId;
    }

    @Override
    public HashMap<String, String> intercept(HashMap<String, String> params) {
        params.put("userid", userId);
        return params;
    }
}
