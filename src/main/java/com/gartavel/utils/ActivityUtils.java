package com.gartavel.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Whether a screen can still take a result: an Activity that is finishing or destroyed cannot.
 */
public class ActivityUtils {

    public static boolean isActivityValid(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}
