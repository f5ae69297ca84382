/*
 * Drives the app's HTTP requests end to end against the server AppHost provides. Rec records each
 * ResponseCallback call in order. The call helper sends a request and runs the looper until the
 * first onFinish. login requests a verification code, signs in with the code the server issued,
 * and saves the returned token through TokenPrefs. The tests cover a district left empty, server
 * error messages, an unknown token that ends the session, a token refresh followed by a rerun, the
 * third expiry in a row that opens the login screen, and a cancelled upload that receives no
 * callback.
 */
package com.gartavel.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.gartavel.constants.ApiPaths;
import com.gartavel.constants.UserSession;
import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.api.HttpUtils;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.core.HttpFileClientTask;
import com.gartavel.http.exception.ServerHttpException;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.AppHost;
import com.gartavel.shop.module.account.bean.TokenBean;
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.account.prefs.TokenPrefs;
import com.gartavel.shop.module.address.bean.AddressBean;
import com.gartavel.shop.module.login.activity.LoginActivity;
import com.gartavel.shop.module.mall.bean.MallBean;
import com.gartavel.utils.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** The HTTP layer (ApiRequests -> HttpClientTask -> ... -> ResponseCallback) against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    static {
        AppHost.server(); // sets gartavel.api.url before ApiPaths is read
    }

    /**
     * Each test method gets its own host, since JUnit creates a new instance per test.
     */
    private final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Records what the layer hands to its callback. */
    static class Rec<T> implements ResponseCallback<T> {
        /**
         * Each callback appends one entry, so the list reads as the callback order, e.g. [success,
         * finish] for a good answer. A failure entry carries the response code after a space.
         */
        final List<String> events = new ArrayList<>();
        T data;
        HttpResponse response;
        Throwable error;

        @Override
        public void onSuccess(T data, HttpResponse response) {
            this.data = data;
            this.response = response;
            events.add("success");
        }

        @Override
        public void onFailure(HttpResponse response, Throwable e) {
            this.response = response;
            this.error = e;
            // An empty code leaves "failure " with a trailing space, which is why some expected
            // lists read "failure , finish".
            events.add("failure " + response.code);
        }

        @Override
        public void onFinish(HttpResponse response) {
            events.add("finish");
        }

        /**
         * Counts onFinish calls. A request rerun after a token refresh finishes more than once,
         * and the refresh tests wait on this count.
         */
        int finishes() {
            return (int) events.stream().filter("finish"::equals).count();
        }
    }

    /** Sends one request and runs the main looper until its callback has finished. */
    private <T> Rec<T> call(Consumer<ResponseCallback<T>> request) {
        Rec<T> rec = new Rec<>();
        request.accept(rec);
        // Waits for the first finish only. Tests that expect reruns call waitFor themselves with a
        // higher count.
        host.waitFor(() -> rec.finishes() > 0);
        return rec;
    }

    /** Signs in (a new phone signs up) and keeps the token as the login screen does. */
    private UserBean login(String phone) {
        call(cb -> ApiRequests.sendVerificationCode(app, phone, cb));
        // The code the server last issued to this phone is read back from the server, so this
        // login succeeds.
        Rec<UserBean> in = call(cb -> ApiRequests.login(app, phone, AppHost.server().lastCode(phone), cb));
        assertEquals("[success, finish]", in.events.toString());
        // The token is parsed from the raw response body, not from the UserBean that onSuccess
        // received.
        new TokenPrefs(app).saveToken(JsonUtils.fromJson(in.response.body, TokenBean.class));
        return in.data;
    }

    private String token() {
        return UserSession.getInstance().getAccessToken();
    }

    @Test
    public void anEmptyDistrictIsSentAsTheCity() {
        login("13900008001");
        // The empty third argument is the district, and the assertion expects the city to appear
        // in its place.
        Rec<AddressBean> made = call(cb -> ApiRequests.createAddress(app, "广东省", "深圳市", "", "科技路 1 号",
                "518000", "张三", "13900008001", true, cb));
        assertEquals("深圳市", made.data.district);
    }

    @Test
    public void serverErrorsReachOnFailureWithTheirMessage() {
        String phone = "13900008003";
        call(cb -> ApiRequests.sendVerificationCode(app, phone, cb));
        // Appending a digit makes the code wrong, while the phone's issued code stays as it was.
        Rec<UserBean> wrong = call(cb -> ApiRequests.login(app, phone, AppHost.server().lastCode(phone) + "0", cb));
        assertEquals("[failure , finish]", wrong.events.toString());
        assertEquals("验证码错误", wrong.response.message);
        assertTrue(wrong.error instanceof ServerHttpException);
        assertNull(wrong.data);

        // a token the server does not know: the list parser's 401 ends the session
        new TokenPrefs(app).putString(TokenPrefs.KEY_ACCESS_TOKEN, "unknown");
        // Unlike the other requests, this one returns a task, which is started with execute().
        Rec<List<MallBean>> list = call(cb -> ApiRequests.getFavoriteShops(app, new HashMap<>(), cb, null).execute());
        assertEquals("[failure , finish]", list.events.toString());
        assertEquals("请先登录", list.response.message);
        assertEquals(20001, list.response.returnCode);
        assertEquals("", token());
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheRequestRunsAgain() {
        login("13900008004");
        String old = token();
        // The server now treats the saved token as expired, so the next call fails once before the
        // refresh.
        AppHost.server().expireToken(old);

        Rec<UserBean> me = new Rec<>();
        ApiRequests.getUser(app, me);
        // Waits for two finishes: one for the failed first attempt and one for the rerun, as the
        // event list below shows.
        host.waitFor(() -> me.finishes() == 2);
        assertEquals("[failure 05, finish, success, finish]", me.events.toString());
        assertEquals("13900008004", me.data.phone);
        // The refresh saved a new, non-empty token.
        assertNotEquals(old, token());
        assertTrue(token().length() > 0);
    }

    @Test
    public void aThirdExpiryInARowEndsTheSessionAndOpensLogin() {
        login("13900008005");
        AppHost.server().expireToken(token());
        // every token the refresh saves has expired again by the time the request reruns
        SharedPreferences prefs = app.getSharedPreferences("tokenPrefs", Context.MODE_PRIVATE);
        // Each write to tokenPrefs, such as the refresh saving a token, expires the new token at
        // once. The empty check skips the write that clears the session.
        SharedPreferences.OnSharedPreferenceChangeListener expire = (p, key) -> {
            if (!token().isEmpty()) {
                AppHost.server().expireToken(token());
            }
        };
        prefs.registerOnSharedPreferenceChangeListener(expire);

        Rec<UserBean> me = new Rec<>();
        ApiRequests.getUser(app, me);
        // Waits for three attempts, each failing with code 05 and then finishing, before the
        // session ends.
        host.waitFor(() -> me.finishes() == 3);
        // Removed once the attempts are done, so the listener stops expiring tokens on the server.
        prefs.unregisterOnSharedPreferenceChangeListener(expire);
        assertEquals("[failure 05, finish, failure 05, finish, failure 05, finish]", me.events.toString());
        assertEquals("", token());
        // The login screen is on top once the session has ended.
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void aCancelledUploadAnswersNothing() throws Exception {
        login("13900008006");
        java.io.File image = new java.io.File(app.getCacheDir(), "ad.png");
        // Three bytes are enough, since the uploaded contents are never checked.
        java.nio.file.Files.write(image.toPath(), new byte[]{1, 2, 3});
        List<MultipartBody.Part> files = new ArrayList<>();
        files.add(MultipartBody.Part.createFormData("image", image.getName(), RequestBody.create(MediaType.parse("image/*"), image)));
        Rec<Object> cancelled = new Rec<>();
        // Built directly rather than through HttpUtils, so the test holds the task and can cancel
        // it.
        HttpFileClientTask<Object> task = new HttpFileClientTask<>(app, ApiPaths.apiBaseUrl, "upload/image", new HashMap<String, RequestBody>(), files);
        task.withCallback(cancelled).execute();
        // Cancelled straight after execute, before the looper has been run for it.
        task.cancel();
        // a second upload, sent after it, is answered
        Rec<Object> sent = call(cb -> HttpUtils.uploadImage(app, image.getPath(), cb));
        assertEquals("[success, finish]", sent.events.toString());
        // Lets any late delivery for the cancelled task run before checking that it recorded
        // nothing.
        host.settle();
        assertEquals("[]", cancelled.events.toString());
    }
}
