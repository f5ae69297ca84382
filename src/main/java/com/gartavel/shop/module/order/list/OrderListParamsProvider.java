/*
 * Request-parameter interceptor for the order list: intercept clears and refills the given map in
 * place through the fragment's buildParams, so the current page index is used on each call.
 */
package com.gartavel.shop.module.order.list;

import com.gartavel.http.core.HttpRequestBuilder;

import java.util.HashMap;

class OrderListParamsProvider implements HttpRequestBuilder.ParamsInterceptor {

    final OrderListFragment fragment;

    OrderListParamsProvider(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public HashMap<String, String> intercept(HashMap<String, String> map) {
        fragment.buildParams(map);
        return map;
    }
}
