/*
 * Supplies the request builder with fresh query parameters. It hands the builder's map to the
 * activity's fillParams, which clears and refills it in place, and returns that same map so the
 * page value matches the current page index.
 */
package com.gartavel.shop.module.review.activity;

import com.gartavel.http.core.HttpRequestBuilder;

import java.util.HashMap;

class RequestParamsProvider implements HttpRequestBuilder.ParamsInterceptor {
    final ReviewListActivity activity;

    RequestParamsProvider(ReviewListActivity activity) {
        this.activity = activity;
    }

    @Override
    public HashMap<String, String> intercept(HashMap<String, String> params) {
        activity.fillParams(params);
        return params;
    }
}
