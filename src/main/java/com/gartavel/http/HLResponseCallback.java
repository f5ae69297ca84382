package com.gartavel.http;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;

/**
 * A ResponseCallback in the short form: the server's returnCode with the data, the returnCode with the
 * message on failure, and onCompleted at the end.
 */
public abstract class HLResponseCallback<T> implements ResponseCallback<T> {

    public abstract void onSuccess(int errorCode, T data);

    public void onFailure(int errorCode, String error) {
    }

    public void onCompleted() {
    }

    @Override
    public void onSuccess(T data, HttpResponse response) {
        onSuccess(response.returnCode, data);
    }

    @Override
    public void onFailure(HttpResponse response, Throwable e) {
        onFailure(response.returnCode, response.message);
    }

    @Override
    public void onFinish(HttpResponse response) {
        onCompleted();
    }
}
