/*
 * Lets the list request refresh its parameters: intercept passes the request's map to the
 * activity's buildParams, which clears it and refills page, page size and shop flag, and then
 * returns that same map.
 */
package com.gartavel.shop.module.address.activity;

import com.gartavel.http.core.HttpRequestBuilder;

import java.util.HashMap;

class AddressParamsInterceptor implements HttpRequestBuilder.ParamsInterceptor {

    final AddressListActivity activity;

    AddressParamsInterceptor(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public HashMap<String, String> intercept(HashMap<String, String> params) {
        activity.buildParams(params);
        return params;
    }
}
