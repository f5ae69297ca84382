package com.gartavel.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor that wraps each response body so its reads report progress.
 */
public class ProgressInterceptor implements Interceptor {

    private final ProgressListener listener = new NoOpProgressListener(this);

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
    }
}
