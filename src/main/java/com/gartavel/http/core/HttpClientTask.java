/*
 * Runs one asynchronous request through Retrofit and routes its outcome to a ResponseCallback.
 * execute lets InterceptorRegistry see the task, builds a Call for the chosen method and enqueues
 * it with this object as the Retrofit callback. It then registers the task with HttpTaskManager
 * under its context hash so it can be cancelled together with that context. ResponseMapper maps a
 * response and ResultSubscriber delivers it on the main thread, while a transport failure becomes
 * an HttpResponse here. The setters keep the parser bound to the current config, and retryCallback
 * re-runs the task after an authorization refresh.
 */
package com.gartavel.http.core;

import android.content.Context;
import android.net.Uri;

import com.gartavel.http.RetrofitFactory;
import com.gartavel.http.interceptor.InterceptorRegistry;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.http.exception.ErrorHandler;
import com.gartavel.http.parser.ResponseParser;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * T is the data type the parser produces and the callback receives in onSuccess.
 */
public class HttpClientTask<T> implements Callback<String> {

    public static final String TAG = "HttpClientTask";
    protected Context context;
    protected HttpMethods method = HttpMethods.POST;
    protected String baseUrl = "";
    protected String path;
    protected boolean retryOnFailure = false;
    protected ResponseCallback<T> callback;
    protected HashMap<String, String> params;
    protected ResponseParser<T> parser = new ResponseParser<>();
    protected ResponseKeys config = new ResponseKeys();
    protected boolean cancelOnDestroy = true;
    /**
     * Captured once in the constructor. HttpTaskManager files the task under this value, and
     * cancelByContext looks it up with context.hashCode(), so the two must match.
     */
    protected int contextHash;
    protected Call<String> call = null;
    /**
     * Counts authorization refreshes; ResultSubscriber refreshes while it is below 2 and opens the
     * login screen when it equals 2.
     */
    int retryCount = 0;
    /**
     * Saves the refreshed user and token, then calls execute on this same task again from its
     * onFinish.
     */
    ResponseCallback retryCallback = new UserSaveCallback(this);

    public HttpClientTask(Context context, String baseUrl, String path) {
        this(context, baseUrl, path, null);
    }

    public HttpClientTask(Context context, String baseUrl, String path, HashMap<String, String> params) {
        this.context = context;
        this.path = path;
        this.baseUrl = baseUrl;
        this.params = params;
        // A null context throws NullPointerException here.
        this.contextHash = context.hashCode();
    }

    public ResponseKeys getConfig() {
        return this.config;
    }

    /**
     * The current parser receives the new keys as well, so a parser set earlier stays in step.
     */
    public HttpClientTask setConfig(ResponseKeys config) {
        this.config = config;
        this.parser.setKeys(config);
        return this;
    }

    public HashMap<String, String> getParams() {
        return this.params;
    }

    public HttpClientTask<T> setParams(HashMap<String, String> params) {
        this.params = params;
        return this;
    }

    public HttpClientTask<T> setCallback(ResponseCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    public ResponseCallback<T> getCallback() {
        return this.callback;
    }

    public HttpClientTask<T> setMethod(HttpMethods method) {
        this.method = method;
        return this;
    }

    /**
     * Binding the new parser to the current config means setConfig and setParser give the same
     * keys in either order.
     */
    public HttpClientTask<T> setParser(ResponseParser<T> parser) {
        this.parser = parser;
        this.parser.setKeys(this.config);
        return this;
    }

    public HttpClientTask<T> setCancelOnDestroy(boolean cancelOnDestroy) {
        this.cancelOnDestroy = cancelOnDestroy;
        return this;
    }

    public Context getContext() {
        return this.context;
    }

    public HttpMethods getMethod() {
        return this.method;
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public String getPath() {
        return this.path;
    }

    public boolean isCancelOnDestroy() {
        return cancelOnDestroy;
    }

    public int getContextHash() {
        return contextHash;
    }

    /**
     * Does nothing before execute, because call is assigned only there.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    public void execute() {
        // Called before the switch reads method, path and params to build the Call.
        InterceptorRegistry.beforeRequest(this);
        switch (method) {
            // POST and PATCH send params as a form body, while GET, PUT and DELETE append them as
            // a query string from buildQuery.
            case POST:
                call = RetrofitFactory.createService(baseUrl)
                        .postForm(path, params);
                break;
            case GET:
                call = RetrofitFactory.createService(baseUrl)
                        .getString(path + buildQuery(params));
                break;
            case PUT:
                call = RetrofitFactory.createService(baseUrl)
                        .putString(path + buildQuery(params));
                break;
            case PATCH:
                call = RetrofitFactory.createService(baseUrl)
                        .patchForm(path, params);
                break;
            case DELETE:
                call = RetrofitFactory.createService(baseUrl)
                        .deleteString(path + buildQuery(params));
                break;
            // HEAD, TRACE and OPTIONS build no Call, so nothing is sent, but the task is still
            // registered below.
            default:
                break;
        }
        if (call != null) {
            call.enqueue(this);
        }
        // A delivered response is unregistered by ResultSubscriber, and a reported failure by
        // onFailure.
        HttpTaskManager.addTask(this);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (callback != null) {
            // The map step runs on the thread that delivers onResponse, and the later observeOn
            // moves the subscriber to the main thread.
            Observable.just(response)
                    .map(new ResponseMapper(this))
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultSubscriber(this));
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // cancel() surfaces here as an IOException with message "Canceled". Returning early sends
        // no callback and leaves cleanup to cancelByContext.
        if (t instanceof IOException && "Canceled".equals(t.getMessage())) {
            return;
        }
        // A SocketException reading "Socket closed" is skipped in the same way.
        if (t instanceof SocketException && "Socket closed".equals(t.getMessage())) {
            return;
        }
        if (callback != null) {
            HttpResponse<T> httpResponse = new HttpResponse<>();
            // Transport failures carry code "01". fillError derives message and detail first, then
            // onFailure and onFinish run in that order.
            httpResponse.code = "01";
            httpResponse.exception = t;
            fillError(httpResponse, httpResponse.code);
            recordCode(httpResponse);
            callback.onFailure(httpResponse, t);
            callback.onFinish(httpResponse);
        }
        HttpTaskManager.removeTask(this);
        InterceptorRegistry.onFailure(this, t);
    }

    /**
     * If ErrorHandler has a handler for the exception, that handler supplies the message from
     * context and the raw message becomes detail. Otherwise the raw message is the message and
     * detail is defaultCode prefixed to it, e.g. "01" and "timeout" give "01timeout". With no
     * exception both stay empty. requestUrl and path are always stamped, and a null message
     * becomes an empty string.
     */
    protected void fillError(HttpResponse httpResponse, String defaultCode) {
        String message = "";
        String detail = "";
        if (httpResponse.exception != null) {
            if (ErrorHandler.getInstance().getHandler(httpResponse.exception) != null) {
                message = ErrorHandler.getInstance().getHandler(httpResponse.exception).handle(context);
                detail = httpResponse.exception.getMessage();
            } else {
                message = httpResponse.exception.getMessage();
                detail = defaultCode + httpResponse.exception.getMessage();
            }
        }
        httpResponse.message = message;
        httpResponse.requestUrl = getRequestUrl();
        httpResponse.path = path;
        if (httpResponse.message == null) {
            httpResponse.message = "";
        }
        httpResponse.detail = detail;
    }

    /**
     * Only sets the callback and returns this for chaining.
     */
    public HttpClientTask<T> recordCode(ResponseCallback<T> callback) {
        return setCallback(callback);
    }

    protected void recordCode(HttpResponse httpResponse) {
        int code = httpResponse.httpStatus;
    }

    /**
     * File.separator is "/" on Android, so this is base URL, slash, path and then the query
     * string; it is used for logging and is stamped on responses.
     */
    public String getRequestUrl() {
        return baseUrl + File.separator + path + buildQuery(params);
    }

    /**
     * Unlike getRequestUrl, this joins base URL and path directly with no separator and adds no
     * query.
     */
    public String getUrlWithoutParams() {
        return baseUrl + path;
    }

    /**
     * Builds "?k=v&k2=v2" from the map, with keys and values encoded by Uri.encode. The prefix is
     * "&" instead when base URL plus path already contains "?", and a null or empty map yields an
     * empty string. Pair order follows HashMap iteration, so it is not fixed. Example: path
     * "items" and {page=2} give "?page=2".
     */
    public String buildQuery(HashMap<String, String> params) {
        String url = baseUrl + File.separator + path;
        String queryString = "";
        StringBuilder sb = new StringBuilder();
        if (params != null && params.size() > 0) {
            if (url.contains("?")) {
                sb.append("&");
            } else {
                sb.append("?");
            }
            for (String key : params.keySet()) {
                sb.append(Uri.encode(key)).append("=").append(Uri.encode(params.get(key)));
                sb.append("&");
            }
            // Cuts the "&" appended after the last pair.
            queryString = sb.substring(0, sb.length() - 1);
        }
        return queryString;
    }

}
