/*
 * Sends a multipart POST of named text parts and file parts, reusing HttpClientTask's Retrofit
 * callback so responses pass through ResponseMapper and ResultSubscriber. execute uses method only
 * in its log line and does not send params. Unlike the parent, it neither notifies
 * InterceptorRegistry nor registers with HttpTaskManager, so cancelByContext cannot reach it.
 * setParser and setCallback are overridden to go through withParser and withCallback, which return
 * this typed as HttpFileClientTask for chaining.
 */
package com.gartavel.http.core;

import android.content.Context;

import com.gartavel.http.RetrofitFactory;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.parser.ResponseParser;
import com.gartavel.log.NLog;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HttpFileClientTask<T> extends HttpClientTask<T> {
    private static final String TAG2 = "HttpFileClientTask";
    private HashMap<String, RequestBody> parts;
    private List<MultipartBody.Part> multipartParts;

    /**
     * withParser calls super.setParser, so this override does not recurse into itself.
     */
    @Override
    public HttpClientTask setParser(ResponseParser parser) {
        return withParser(parser);
    }

    @Override
    public HttpClientTask setCallback(ResponseCallback callback) {
        return withCallback(callback);
    }

    public HttpFileClientTask(Context context, String baseUrl, String path) {
        super(context, baseUrl, path, null);
        // Going through setParser binds the new parser to the config keys; the parent's
        // field-initialized parser never had setKeys called.
        withParser(new ResponseParser<T>());
    }

    public HttpFileClientTask(Context context, String baseUrl, String path, HashMap<String, RequestBody> parts, List<MultipartBody.Part> multipartParts) {
        super(context, baseUrl, path, null);
        this.parts = parts;
        this.multipartParts = multipartParts;
        withParser(new ResponseParser<T>());
    }

    public List<MultipartBody.Part> getMultipartParts() {
        return multipartParts;
    }

    /**
     * 设置文件list
     */
    public HttpFileClientTask<T> setMultipartParts(List<MultipartBody.Part> multipartParts) {
        this.multipartParts = multipartParts;
        return this;
    }

    public HttpFileClientTask<T> withCallback(ResponseCallback<T> callback) {
        // The cast holds because super.setCallback returns this.
        return (HttpFileClientTask<T>) super.setCallback(callback);
    }

    public HttpFileClientTask<T> withParser(ResponseParser<T> parser) {
        return (HttpFileClientTask<T>) super.setParser(parser);
    }


    @Override
    public void execute() {
        // Built only for the log line; params stay null unless setParams is called.
        String url = getRequestUrl();
        NLog.verbose(TAG2, "postRequest url >>> " + method.toString() + ":" + url);
        // path is the @Url, resolved against baseUrl. The three-argument constructor leaves parts
        // and multipartParts null, and they are passed as stored.
        call = RetrofitFactory.createService(baseUrl)
                .postMultipart(path, parts, multipartParts);
        if (call != null) {
            call.enqueue(this);
        }
    }
}
