/*
 * Builds Retrofit proxies of HttpApi for a given base URL. One path uses the app-wide OkHttp
 * client with JSON conversion; the other uses a new client that adds a progress-tracking network
 * interceptor.
 */
package com.gartavel.http;

import com.gartavel.App;
import com.gartavel.http.converter.JsonConverterFactory;
import com.gartavel.http.core.HttpApi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Retrofit 实例创建类
 */
public class RetrofitFactory {

    /**
     * 创建基本请求实例
     *
     * @param url 服务器地址
     * @return api Service 实例
     */
    public static HttpApi createService(String url) {
        // Reuses the client held by App, so all services made here share its connection pool and
        // settings.
        OkHttpClient httpClient = App.getInstance().getHttpClient();
        return new Retrofit.Builder().baseUrl(url).client(httpClient).addConverterFactory(new JsonConverterFactory()).build().create(HttpApi.class);
    }

    /**
     * 创建带进度监听的请求实例
     *
     * @param url 服务器地址
     * @return api Service 实例
     */
    public static HttpApi createWithProgress(String url) {
        // A new client is built on every call and no converter factory is added, so only
        // Retrofit's built-in converters apply.
        OkHttpClient httpClient = new OkHttpClient.Builder().addNetworkInterceptor(new ProgressInterceptor()
                ).build();
        return new Retrofit.Builder().baseUrl(url).client(httpClient).build().create(HttpApi.class);
    }
}
