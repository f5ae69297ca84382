/*
 * Request parameter hook for the followed-shops list: the activity's buildPageParams fills the
 * given map in place, and that same map is returned.
 */
package com.gartavel.shop.module.account.activity;

import com.gartavel.http.core.HttpRequestBuilder;

import java.util.HashMap;

class MallAttentionParamsInterceptor implements HttpRequestBuilder.ParamsInterceptor {
    final MallAttentionActivity activity;

    MallAttentionParamsInterceptor(MallAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public HashMap<String, String> intercept(HashMap<String, String> params) {
        activity.buildPageParams(params);
        return params;
    }
}
