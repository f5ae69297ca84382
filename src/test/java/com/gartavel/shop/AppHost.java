package com.gartavel.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavel.shop.module.account.prefs.TokenPrefs;
import com.gartavel.stub.api.ApiServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Runs the app under Robolectric as Android would: the API server stand-in on this machine, the manifest's
 * LAUNCHER activity, every activity the app starts built on top, finished ones taken off.
 */
public class AppHost {
    private static ApiServer server;

    /** Starts the API server stand-in once and points the app's settings at it (before the app reads them). */
    public static synchronized ApiServer server() {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("gartavel.api.url", server.baseUrl());
            System.setProperty("gartavel.image.url", server.rootUrl());
        }
        return server;
    }

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    public AppHost() {
        server();
    }

    /** Starts the launcher activity, as a tap on the app's icon does. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(app.getPackageName());
        start(intent);
        return settle();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                stack.peek().pause().stop();
            }
            stack.push(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main thread run, starts what was started and takes off what finished; returns the top activity. */
    public Activity settle() {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // intents with no component (a permission request) start nothing here
                if (next.getComponent() != null) {
                    start(next);
                }
                continue;
            }
            if (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.peek().restart().resume();
                }
                continue;
            }
            break;
        }
        return top();
    }

    /** Starts the app and lets the splash count down; the first-run guide is skipped. Returns the main tabs. */
    public Activity home() {
        launch();
        advance(5000);
        if (top().findViewById(R.id.start_text) != null && top().getClass().getSimpleName().equals("BootActivity")) {
            click(R.id.start_text);
        }
        return top();
    }

    /** Taps the view with this id on the top activity (or, failing that, anywhere in its window). */
    public void click(int id) {
        View v = top().findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + id + " on " + top() + "\n" + tree(top()));
        }
        tap(v);
    }

    /**
     * Taps the view as a finger would, on it or the nearest parent that listens. Refuses a view a finger can't
     * find: not shown, no width or height once its window is laid out, off the screen (scroll it into view first),
     * neither a word nor an image in it or under it.
     */
    public void tap(View v) {
        settle();
        String fault = !v.isShown() ? "not shown" : v.getWidth() == 0 || v.getHeight() == 0 ? "no width or height"
                : !v.getGlobalVisibleRect(new Rect()) ? "off the screen" : !showsSomething(v) ? "neither a word nor an image" : null;
        View t = v;
        while (t != null && !t.hasOnClickListeners()) {
            t = t.getParent() instanceof View ? (View) t.getParent() : null;
        }
        if (fault != null || t == null) {
            throw new AssertionError((fault != null ? fault : "nothing listens") + ": " + v + "\n" + tree(v.getRootView()));
        }
        t.performClick();
        settle();
    }

    private static boolean showsSomething(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0
                || v instanceof ImageView && ((ImageView) v).getDrawable() != null
                || v instanceof CompoundButton && ((CompoundButton) v).getButtonDrawable() != null
                || v.getBackground() != null) {
            return true;
        }
        if (v instanceof TextView) {
            for (Drawable d : ((TextView) v).getCompoundDrawables()) {
                if (d != null) {
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (showsSomething(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    public void type(int id, String text) {
        ((TextView) top().findViewById(id)).setText(text);
    }

    /** Waits until the view with this id shows the text (screens fill it from replies on other threads). */
    public void assertShows(int id, String expected) {
        try {
            waitFor(() -> expected.equals(text(id)));
        } catch (AssertionError timedOut) {
            org.junit.Assert.assertEquals(expected, text(id));
            throw timedOut;
        }
    }

    public String text(int id) {
        return ((TextView) top().findViewById(id)).getText().toString();
    }

    /** Signs in on the login (or bind-phone) screen on top: phone, the SMS code the server stand-in issued, log in. */
    public void login(String phone) {
        waitFor(() -> top().getClass().getSimpleName().matches("LoginActivity|PhoneActivity"));
        Activity loginScreen = top();
        type(R.id.etPhone, phone);
        click(R.id.tvSendCode);
        waitFor(() -> server().lastCode(phone) != null);
        type(R.id.etCode, server().lastCode(phone));
        // BaseActivity takes one tap per 500 ms of the real clock
        long sent = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - sent > 500);
        click(loginScreen.findViewById(R.id.tvLogin) != null ? R.id.tvLogin : R.id.tvBind);
        waitFor(() -> top() != loginScreen);
    }

    /** A call to the API stand-in, form-encoded as the app sends it, as the user of this token (null: none). */
    public static JsonObject api(String token, String method, String path, String form) {
        try {
            HttpRequest req = HttpRequest.newBuilder(URI.create(server().baseUrl() + path))
                    .header("Authorization", "Bearer " + token).header("Content-Type", "application/x-www-form-urlencoded")
                    .method(method, HttpRequest.BodyPublishers.ofString(form)).build();
            return new JsonParser().parse(HttpClient.newHttpClient().send(req, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The same as the app's signed-in user. */
    public static JsonObject api(String method, String path, String form) {
        return api(new TokenPrefs(RuntimeEnvironment.getApplication()).getString(TokenPrefs.KEY_ACCESS_TOKEN), method, path, form);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs the main thread until the condition holds (network replies come on other threads), at most 10 s. */
    public void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            settle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; top activity " + top() + "\n" + tree(top()));
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Drags a finger across the view by dy pixels (less than 0: up), as a scroll or a pull to refresh or load does. */
    public void drag(View v, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
        settle();
    }

    /**
     * Swipes the pager to this page. A pager's slide is drawn frame by frame, which doesn't happen here and leaves it
     * half way, so the page is set at once (via another page when it is the current one already).
     */
    public static void swipeTo(ViewPager pager, int page) {
        pager.setCurrentItem((page + 1) % pager.getAdapter().getCount(), false);
        pager.setCurrentItem(page, false);
    }

    /** Drags its screen up (then down), as a finger scrolls, until the view is on the screen. */
    public void reach(View v) {
        for (int i = 0; i < 40 && !v.getGlobalVisibleRect(new Rect()); i++) {
            drag(v.getRootView(), i < 20 ? -100 : 100);
        }
    }

    /** Lets time pass on the main thread (countdowns, delayed posts). */
    public void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        settle();
    }

    /** The first visible view under root, depth first, that matches; null if none. */
    public static View find(View root, Predicate<View> match) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = find(((ViewGroup) root).getChildAt(i), match);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Matches a text view that shows exactly this text. */
    public static Predicate<View> showing(String text) {
        return v -> v instanceof TextView && text.equals(((TextView) v).getText().toString());
    }

    public static String tree(Activity activity) {
        StringBuilder sb = new StringBuilder();
        if (activity != null) {
            dump(activity.getWindow().getDecorView(), 0, sb);
        }
        return sb.toString();
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // ids made in code have no name
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1, sb);
            }
        }
    }

    /** Writes what the activity shows: the view tree as text and a PNG, under dir. */
    public static void writeScreen(Activity activity, File dir, String name) throws Exception {
        dir.mkdirs();
        Files.write(new File(dir, name + ".txt").toPath(), tree(activity).getBytes(StandardCharsets.UTF_8));
        View root = activity.getWindow().getDecorView();
        int w = 1080, h = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        root.requestLayout(); // back to the window's own size
    }

    /** The view tree of a window that is not an activity's (a dialog's or a popup's decor view), as text. */
    public static String tree(View root) {
        StringBuilder sb = new StringBuilder();
        dump(root, 0, sb);
        return sb.toString();
    }
}
