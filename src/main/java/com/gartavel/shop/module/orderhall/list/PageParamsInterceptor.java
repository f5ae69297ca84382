/*
 * Request-parameter hook that lets the fragment add its paging parameters to each outgoing
 * request.
 */
package com.gartavel.shop.module.orderhall.list;

import com.gartavel.http.core.HttpRequestBuilder;

import java.util.HashMap;

class PageParamsInterceptor implements HttpRequestBuilder.ParamsInterceptor {
    final TeamSummaryFragment fragment;

    PageParamsInterceptor(TeamSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public HashMap<String, String> intercept(HashMap<String, String> params) {
        // The map is changed in place, and the same instance is returned.
        fragment.addPageParams(params);
        return params;
    }

}
