/*
 * Performs "up" navigation for an activity. The parent intent comes from the manifest or, failing
 * that, from the supplied parent class. Without either, it falls back to the back action.
 */
package com.gartavel.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;

import com.gartavel.log.NLog;

public class NavigationUtils {

    public static void navigateUp(Activity activity, Class<? extends Activity> parentClass) {
        // Retrieve parent activity from AndroidManifest.
        Intent upIntent = NavUtils.getParentActivityIntent(activity);
        // The explicit parent class is tried only when the manifest declares no parent.
        if (upIntent == null && parentClass != null) {
            try {
                upIntent = NavUtils.getParentActivityIntent(activity, parentClass);
            } catch (PackageManager.NameNotFoundException e) {
                NLog.error("Exception", e.toString());
            }
        }

        // Both lookups failed, so the activity behaves as if Back was pressed.
        if (upIntent == null) {
            activity.onBackPressed();
            return;
        }

        // When the parent belongs to a different task, a fresh back stack is built from the parent
        // chain, otherwise the existing parent is brought forward.
        if (NavUtils.shouldUpRecreateTask(activity, upIntent)) {
            TaskStackBuilder builder = TaskStackBuilder.create(activity);
            builder.addNextIntentWithParentStack(upIntent);
            builder.startActivities();
        } else {
            NavUtils.navigateUpTo(activity, upIntent);
        }
    }

}
