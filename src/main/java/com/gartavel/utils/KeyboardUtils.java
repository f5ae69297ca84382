/*
 * Shows and hides the soft keyboard through InputMethodManager, targeting an EditText, a View, a
 * window token or an activity's focused view. Each method skips the call when the manager service
 * is unavailable. The hide variants differ in guards and flags, which decides whether a keyboard
 * opened with SHOW_FORCED can be hidden.
 */
package com.gartavel.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
    /**
     * 显示键盘
     *
     * @param edt 输入框
     */
    public static void showKeyboard(EditText edt, Context context) {
        InputMethodManager imm = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (imm != null) {
            // toggleSoftInput flips the current keyboard state, so the outcome of the pair depends
            // on whether showSoftInput already made the keyboard visible.
            imm.showSoftInput(edt, InputMethodManager.SHOW_FORCED);
            // 第二个参数SHOW_FORCED表示强制显示
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * 关闭键盘
     *
     * @param edt 输入框
     */
    public static void hideKeyboard(EditText edt, Context context) {
        InputMethodManager imm = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (imm != null) {
            // Flag 0 hides the keyboard regardless of how it was shown.
            imm.hideSoftInputFromWindow(edt.getWindowToken(), 0);
        }
    }

    public static void hideKeyboardByToken(Context context, IBinder iBinder) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // isActive reports whether any view is currently active in the input method, and no
            // hide request is sent when none is.
            if (manager.isActive()) {
                manager.hideSoftInputFromWindow(iBinder, 0);
            }
        }
    }

    public static void hideKeyboardByView(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            if (manager.isActive()) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static void hideKeyboardForActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Without a focused view there is no window token to hide against, so the method returns
        // early.
        if (activity.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (imm != null) {
            // HIDE_NOT_ALWAYS leaves a keyboard opened with SHOW_FORCED, as showKeyboard does, on
            // screen, while hideKeyboard with flag 0 would close it.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Requests focus for the view and shows the soft keyboard for it.
     */
    public static void focusAndShowKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Focus is requested first because showSoftInput only acts on a view that is currently
            // focused.
            view.requestFocus();
            inputMethodManager.showSoftInput(view, 0);
        }
    }

}
