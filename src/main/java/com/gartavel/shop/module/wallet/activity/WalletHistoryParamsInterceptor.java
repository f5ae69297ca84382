/*
 * Plugs the history activity into the HTTP request builder: each intercepted parameter map is
 * passed to the activity's buildParams to be filled in, and that same map object is returned to
 * the builder.
 */
package com.gartavel.shop.module.wallet.activity;

import com.gartavel.http.core.HttpRequestBuilder;

import java.util.HashMap;

class WalletHistoryParamsInterceptor implements HttpRequestBuilder.ParamsInterceptor {
    final  WalletHistoryActivity historyActivity;

    WalletHistoryParamsInterceptor(WalletHistoryActivity historyActivity) {
        this.historyActivity = historyActivity;
    }

    @Override public HashMap<String, String> intercept(HashMap<String, String> params) {
        historyActivity.buildParams(params);
        return params;
    }
}
