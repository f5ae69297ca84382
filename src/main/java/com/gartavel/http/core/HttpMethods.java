/*
 * Enumerates HTTP request methods for the tasks.
 */
package com.gartavel.http.core;

/**
 * Http请求的Method
 **/
public enum HttpMethods {
    GET,
    HEAD,
    TRACE,
    OPTIONS,
    DELETE,
    PUT,
    POST,
    PATCH;

    /**
     * Case-sensitive, so "get" or null yields POST, because any exception from valueOf is caught.
     */
    public static HttpMethods fromString(String method) {
        try {
            return valueOf(method);
        } catch (Exception ex) {
            return HttpMethods.POST;
        }
    }
}
