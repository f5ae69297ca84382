/*
 * Request parameter hook for the history list: the activity's buildParams fills the given map in
 * place, and that same map is returned.
 */
package com.gartavel.shop.module.account.activity;

import com.gartavel.http.core.HttpRequestBuilder;

import java.util.HashMap;

class HistoryBrowsingParamsInterceptor implements HttpRequestBuilder.ParamsInterceptor {
    final HistoryBrowsingActivity activity;

    HistoryBrowsingParamsInterceptor(HistoryBrowsingActivity activity) {
        this.activity = activity;
    }

    @Override
    public HashMap<String, String> intercept(HashMap<String, String> params) {
        activity.buildParams(params);
        return params;
    }
}
