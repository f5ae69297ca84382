/*
 * Collects a params map, an optional ParamsInterceptor and a task. execute runs the interceptor
 * over the map, hands the map to the task and starts it. Without a task execute does nothing.
 */
package com.gartavel.http.core;

import java.util.HashMap;

public class HttpRequestBuilder {
    protected HashMap<String, String> params = new HashMap<>();
    protected HttpClientTask task;
    protected ParamsInterceptor interceptor = null;

    public HttpRequestBuilder() {

    }

    public HttpRequestBuilder(HashMap<String, String> params, HttpClientTask task) {
        this.params = params;
        this.task = task;
    }

    public HttpRequestBuilder(HashMap<String, String> params, HttpClientTask task, ParamsInterceptor interceptor) {
        this.params = params;
        this.task = task;
        this.interceptor = interceptor;
    }

    public HttpRequestBuilder setParams(HashMap<String, String> params) {
        this.params = params;
        return this;
    }

    public HttpRequestBuilder setTask(HttpClientTask task) {
        this.task = task;
        return this;
    }

    public HttpClientTask getTask() {
        return task;
    }

    /**
     * The interceptor's returned map is not used, so it affects the request only by editing params
     * in place.
     */
    protected void applyInterceptor(HashMap<String, String> params) {
        if (interceptor != null) {
            interceptor.intercept(params);
        }
    }

    public void execute() {
        if (task != null) {
            applyInterceptor(params);
            // Replaces any params the task already held before it executes.
            task.setParams(params);
            task.execute();
        }
    }

    public interface ParamsInterceptor {
        HashMap<String, String> intercept(HashMap<String, String> params);
    }


}
