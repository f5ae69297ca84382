package com.gartavel;

import android.app.Application;
import android.text.TextUtils;

import com.gartavel.constants.UserSession;
import com.gartavel.database.DaoMaster;
import com.gartavel.database.DaoSession;
import com.gartavel.shop.module.pay.PayConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.OkHttpClient;

/**
 * The application: holds the database session, the shared HTTP client and the WeChat API.
 */
public class App extends Application {

    private static App instance;

    /**
     * Read by the splash screen: when true, it finishes every open activity. Nothing in the app
     * sets it, so a normal start keeps its screens.
     */
    public static boolean ready;

    public DaoSession database;

    private OkHttpClient httpClient;
    private IWXAPI wxApi;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        database = DaoMaster.newDevSession(this, "shop.db");
    }

    public synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            // every request carries the signed-in user's token
            httpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
                String token = UserSession.getInstance().getAccessToken();
                return chain.proceed(TextUtils.isEmpty(token) ? chain.request()
                        : chain.request().newBuilder().header("Authorization", "Bearer " + token).build());
            }).build();
        }
        return httpClient;
    }

    public synchronized IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, PayConfig.appId);
        }
        return wxApi;
    }
}
