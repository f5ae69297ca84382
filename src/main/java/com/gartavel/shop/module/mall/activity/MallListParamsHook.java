/*
 * Request parameter interceptor for the mall list. It hands the outgoing parameter map to
 * MallListActivity.buildParams, which fills it in place, and then returns that same map.
 */
package com.gartavel.shop.module.mall.activity;

import com.gartavel.http.core.HttpRequestBuilder;

import java.util.HashMap;

class MallListParamsHook implements HttpRequestBuilder.ParamsInterceptor {
    final MallListActivity activity;

    MallListParamsHook(MallListActivity activity) {
        this.activity = activity;
    }

    @Override
    public HashMap<String, String> intercept(HashMap<String, String> params) {
        this.activity.buildParams(params);
        return params;
    }
}
