/*
 * Request parameter interceptor for the code screen. It returns the map it receives unchanged,
 * adding and removing nothing.
 */
package com.gartavel.shop.module.account.activity;

import java.util.HashMap;

import com.gartavel.http.core.HttpRequestBuilder;

/**
 * 请求参数拦截器
 */
class MyCodeRequestParamsFilter implements HttpRequestBuilder.ParamsInterceptor {
    final MyCodeActivity activity;

    MyCodeRequestParamsFilter(MyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public HashMap<String, String> intercept(HashMap<String, String> params) {
       return params;
    }
}
