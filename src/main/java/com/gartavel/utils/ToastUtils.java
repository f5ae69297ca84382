/*
 * Shows toasts using the application context, first converting the message's HTML to plain text. A
 * single static Toast field holds the latest toast, so each new one cancels the previous one
 * instead of queueing behind it.
 */
package com.gartavel.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.gartavel.App;

import org.json.JSONObject;

public class ToastUtils {
    public static final int DURATION = 3000;
    /**
     * Holds the most recently shown toast so cancelToast can dismiss it before the next one.
     */
    private static Toast toast;

    /**
     * toastDuration goes straight to Toast.makeText, which expects LENGTH_SHORT or LENGTH_LONG.
     */
    public static void showToast(String msg, int toastDuration) {
        // Null or empty messages show nothing and leave any current toast visible.
        if (TextUtils.isEmpty(msg)) return;

        cancelToast();
        msg = HtmlUtils.fromHtml(msg).toString();
        toast = Toast.makeText(App.getInstance().getApplicationContext(), msg, toastDuration);
        toast.show();
    }

    public static void showLongToast(String msg) {
        if (TextUtils.isEmpty(msg)) return;

        cancelToast();
        msg = HtmlUtils.fromHtml(msg).toString();
        toast = Toast.makeText(App.getInstance().getApplicationContext(), msg, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showShortToast(String msg) {
        if (TextUtils.isEmpty(msg)) return;

        cancelToast();
        msg = HtmlUtils.fromHtml(msg).toString();
        toast = Toast.makeText(App.getInstance().getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showResourceToast(int resId) {
        showLongToast(App.getInstance().getApplicationContext().getString(resId));
    }

    public static void showResult(JSONObject object) {
        // optString returns "" when "result" is missing, so nothing is shown in that case.
        showLongToast(object.optString("result"));
    }

    public static void cancelToast() {
        if (toast != null) toast.cancel();
    }
}
