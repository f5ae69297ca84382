/*
 * Static logging hooks for HttpClientTask: the method and URL before sending, the path with code
 * and message on a response, and the path with the error on failure.
 */
package com.gartavel.http.interceptor;

import com.gartavel.http.core.HttpClientTask;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.log.NLog;

/**
 * Hooks run around every HttpClientTask: they log the request and its outcome.
 */
public class InterceptorRegistry {

    /**
     * One tag groups the output of all three hooks.
     */
    private static final String TAG = "HttpClientTask";

    public static void beforeRequest(HttpClientTask task) {
        NLog.verbose(TAG, task.getMethod() + " " + task.getRequestUrl());
    }

    public static void onResponse(HttpClientTask task, HttpResponse response) {
        // Logs response.code, the envelope's code string, not httpStatus.
        NLog.verbose(TAG, task.getPath() + " -> " + response.code + " " + response.message);
    }

    public static void onFailure(HttpClientTask task, Throwable t) {
        NLog.error(TAG, task.getPath() + " failed: " + t);
    }
}
