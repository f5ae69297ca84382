/*
 * Drives the advertisement countdown, one handler message per second. While maxAttempts is not
 * negative it decrements and re-posts; after that it leaves the screen and opens BootActivity only
 * when the shared "count" value is still 0.
 */
package com.gartavel.shop.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

class SplashHandlerCallback implements Handler.Callback {

    final AdvertisementActivity activity;

    SplashHandlerCallback(AdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (activity.maxAttempts < 0) {
            //在保存的值为0，则跳转到新手指导页，否则直接跳转到主页
            SharedPreferences sharedPreferences = activity.context.getSharedPreferences("count", Context.MODE_PRIVATE);
            int count = sharedPreferences.getInt("count", 0);
            // The int is set to 1 right after BootActivity starts, so the guide opens only on the
            // first pass.
            if (count == 0) {
                activity.startActivity(new Intent(activity, BootActivity.class));
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("count", 1);
                editor.commit();
                activity.finish();
            } else {
                activity.finish();
            }
        } else {
            // Starting from 3, four messages count down 3 to -1 and the fifth message finishes the
            // activity.
            activity.maxAttempts--;
            activity.handler.sendEmptyMessageDelayed(99, 1000);
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
