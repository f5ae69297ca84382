/*
 * Params interceptor for team requests: it passes the map to TeamListFragment.addPageParams, which
 * clears it down to pageSize=10, then returns the same map. The return value of addPageParams is
 * ignored, so a null input stays null.
 */
package com.gartavel.shop.module.orderhall.list;

import com.gartavel.http.core.HttpRequestBuilder;

import java.util.HashMap;

class TeamParamsProcessor implements HttpRequestBuilder.ParamsInterceptor {


    final TeamListFragment fragment;

    TeamParamsProcessor(TeamListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public HashMap<String, String> intercept(HashMap<String, String> params) {
        fragment.addPageParams(params);
        return params;
    }
}
