/*
 * Receives the reply to the address upload started by MainAddressCallback and discards it: the
 * finish, failure and success handlers are all empty, and the stored parent is not read here.
 */
package com.gartavel.shop.module.home.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;

class BaiduAddressNoopCallback implements ResponseCallback {

    final MainAddressCallback parent;

    BaiduAddressNoopCallback(MainAddressCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFinish(HttpResponse response) {

    }

    @Override
    public void onFailure(HttpResponse response, Throwable t) {

    }

    @Override
    public void onSuccess(Object data, HttpResponse response) {

    }
}
