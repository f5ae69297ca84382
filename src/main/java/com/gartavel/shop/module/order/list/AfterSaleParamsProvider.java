/*
 * Bridges the request builder's parameter interception to the fragment: intercept refills the
 * given map in place through buildParams, so the page index is read again on each call.
 */
package com.gartavel.shop.module.order.list;

import com.gartavel.http.core.HttpRequestBuilder;

import java.util.HashMap;

class AfterSaleParamsProvider implements HttpRequestBuilder.ParamsInterceptor {

    final AfterSaleListFragment fragment;

    AfterSaleParamsProvider(AfterSaleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public HashMap<String, String> intercept(HashMap<String, String> map) {
        fragment.buildParams(map);
        return map;
    }
}
