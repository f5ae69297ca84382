/*
 * Issues a GET to the class's fixed endpoint, replacing whatever base URL and path the caller
 * supplied. execute makes sure params exists, logs the caller's URL, rewrites baseUrl and path,
 * and enqueues the request. Responses go through FirimResponseMapper and FirimResultSubscriber
 * instead of the parent's pair, and failures are reported here with code "04". It skips
 * InterceptorRegistry and HttpTaskManager.
 */
package com.gartavel.http.core;

import android.content.Context;

import com.gartavel.http.RetrofitFactory;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.log.NLog;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpFirimClientTask<T> extends HttpClientTask<T> {

    private static final String firimUrl = "http://api.fir.im/apps/latest/";
    private static final String emptyToken = "";
    private static final String emptyType = "";
    private static final String platform = "android";
    private static final String TAG3 = "HttpFirimClientTask";

    public HttpFirimClientTask(Context context, String baseUrl, String path, HashMap<String, String> params) {
        super(context, baseUrl, path, params);
    }

    public HttpFirimClientTask(Context context) {
        super(context, "", "", null);
    }

    @Override
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void execute() {
        // A null map is replaced so buildQuery and the mapper see a map; an empty one adds no
        // query.
        if (params == null) {
            params = new HashMap<>();
        }
        // Computed before baseUrl and path are replaced, so the log shows the caller's URL rather
        // than the one requested.
        String url = getRequestUrl();
        NLog.info(TAG3, "postRequest url >>> " + method.toString() + ":" + url);
        baseUrl = firimUrl;
        // The arguments fill the slots in order: emptyType goes before "?", emptyToken becomes the
        // api_token value and platform becomes the type value. Because the path now contains "?",
        // buildQuery joins any params with "&", e.g. {a=1} adds "&a=1".
        path = String.format("%s?api_token=%s&type=%s", emptyType, emptyToken, platform);
        call = RetrofitFactory.createService(baseUrl)
                .getString(path + buildQuery(params));
        if (call != null) {
            call.enqueue(this);
        }
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (callback != null) {
            Observable.just(response)
                    .map(new FirimResponseMapper(this))
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FirimResultSubscriber(this));
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // With no callback the failure is dropped. Unlike the parent, cancellation errors are not
        // filtered out and still reach onFailure.
        if (callback != null) {
            HttpResponse<T> response = new HttpResponse<>();
            response.code = "04";//返回码
            response.exception = t;
            fillError(response, response.code);
            callback.onFailure(response, t);
            callback.onFinish(response);
        }
    }

}
