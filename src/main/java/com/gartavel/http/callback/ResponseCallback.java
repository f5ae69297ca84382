/*
 * Contract for a request's outcome: parsed data on success, the cause on failure, and a finish
 * notice.
 */
package com.gartavel.http.callback;

import com.gartavel.http.response.HttpResponse;

public interface ResponseCallback<T> {

    void onSuccess(T data, HttpResponse response);

    void onFailure(HttpResponse response, Throwable e);

    void onFinish(HttpResponse response);
}
