/*
 * Reads screen and window measurements and captures window content as bitmaps. Width and height
 * come from the default display's metrics, while the "real" height comes from getRealMetrics
 * called by reflection. The navigation bar height is derived as the difference of the two. Status
 * bar height is read from a platform-internal dimension resource by reflection. The capture
 * methods build the decor view's drawing cache, copy a screen-sized region from it, and then
 * destroy the cache.
 */
package com.gartavel.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.gartavel.log.NLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class DisplayUtils {
    /**
     * Get scaled screen width.
     *
     * @param scale Width Scale rate.
     * @return the screen width multiplied by scale.
     */
    public static int getScaledWidth(Context context, float scale) {
        // Stays -1 only if both lookups fail, which would make the result -scale.
        int screenWidth = -1;
        try {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        } catch (Exception e) {
            NLog.error("Exception", e.toString());
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
        }
        // The cast truncates, for example 1080 × 0.333 = 359.64 becomes 359.
        return (int) (screenWidth * scale);
    }

    /**
     * Converts dp to whole pixels, rounded.
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, for example
        // 10dp at density 2.75 is 27.5 + 0.5 = 28.0, giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * @return get screen height.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 获取状态栏高度
     */
    @SuppressLint("PrivateApi")
    public static int getStatusBarHeight(Context context) {
        // 获得状态栏高度
        int result = -1;
        try {
            // The internal dimen class holds resource ids as int fields, and the field's value is
            // read from a new instance, then resolved to pixels through the app's resources.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            NLog.error("Exception", e.toString());
        }
        // -1 signals that any reflective step or the resource lookup failed.
        return result;
    }

    public static Bitmap captureScreen(Activity activity) {
        View cv = activity.getWindow().getDecorView();
        // The cache must be enabled and built before getDrawingCache returns content, and it is
        // destroyed only after the bitmap has been created from it.
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache();
        // Crops from the top-left corner to the default display's width and height, so the decor
        // view's cache must be at least that large.
        Bitmap bmp = Bitmap.createBitmap(cv.getDrawingCache(), 0, 0, DisplayUtils.getScreenWidth(activity), DisplayUtils.getScreenHeight(activity));
        cv.destroyDrawingCache();
        return bmp;
    }

    public static Bitmap captureContentArea(Activity activity) {
        View cv = activity.getWindow().getDecorView();
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache();
        Bitmap bmp = cv.getDrawingCache();
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is taken as the status bar height, for example a
        // screen height of 1920 with a top of 63 gives a crop from y = 63 that is 1857 pixels
        // tall.
        int statusBarHeight = frame.top;
        bmp = Bitmap.createBitmap(bmp, 0, statusBarHeight, DisplayUtils.getScreenWidth(activity), DisplayUtils.getScreenHeight(activity) - statusBarHeight);
        cv.destroyDrawingCache();
        return bmp;
    }

    public static int getRealScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        int realHeight = 0;
        try {
            // getRealMetrics is invoked by reflection and fills dm with the full display size,
            // including areas the plain getMetrics leaves out.
            Class<?> displayClass = Class.forName("android.view.Display");
            Method method = displayClass.getMethod("getRealMetrics",DisplayMetrics.class);
            method.invoke(display,dm);
            realHeight = dm.heightPixels;
        } catch (Exception e) {
            NLog.exception(e.toString());
        }
        // Returns 0 when reflection fails, which callers such as getNavigationBarHeight cannot
        // tell apart from a real value.
        return realHeight;
    }

    public static int getNavigationBarHeight(Context context) {
        // Real height minus usable height, for example 2340 − 2210 = 130, and negative if
        // getRealScreenHeight fell back to 0.
        return getRealScreenHeight(context) - getScreenHeight(context);
    }

}
