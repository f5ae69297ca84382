/*
 * Fills search request parameters from the activity: intercept hands the outgoing map to the
 * activity's buildParams and returns that same map object, so any entries added there are sent.
 */
package com.gartavel.shop.module.search.activity;

import com.gartavel.http.core.HttpRequestBuilder;

import java.util.HashMap;

class SearchParamsProvider implements HttpRequestBuilder.ParamsInterceptor {

    final SearchProductActivity applyParams;

    SearchParamsProvider(SearchProductActivity Activity) {
        applyParams = Activity;
    }

    @Override
    public HashMap<String, String> intercept(HashMap<String, String> params) {

        applyParams.buildParams(params);

        return params;

    }
}
