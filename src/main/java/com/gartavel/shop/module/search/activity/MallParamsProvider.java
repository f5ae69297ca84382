/*
 * Hands request parameters to SearchMallActivity.buildParams, which clears the given map in place
 * and refills it with the current keyword, page index and size.
 */
package com.gartavel.shop.module.search.activity;

import com.gartavel.http.core.HttpRequestBuilder;

import java.util.HashMap;

class MallParamsProvider implements HttpRequestBuilder.ParamsInterceptor {

    final SearchMallActivity activity;

    MallParamsProvider(SearchMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public HashMap<String, String> intercept(HashMap<String, String> params) {
        activity.buildParams(params);
        return params;
    }
}
