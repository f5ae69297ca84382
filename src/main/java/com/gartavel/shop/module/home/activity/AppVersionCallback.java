/*
 * Reacts to the app-version response by comparing the server version string with the owner's
 * appVersion. When they differ, it asks for external storage write permission on newer systems and
 * then shows UpdateDialog. It reads context, appVersion and the permission constants from
 * MainActivityTab, and the finish and failure callbacks do nothing.
 */
package com.gartavel.shop.module.home.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.home.bean.AppVersionBean;
import com.gartavel.shop.module.home.view.UpdateDialog;

class AppVersionCallback implements ResponseCallback<AppVersionBean> {

    final MainActivityTab tab;

    AppVersionCallback(MainActivityTab owner) {
        tab = owner;
    }

    @Override
    public void onFinish(HttpResponse response) {
    }

    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {
    }

    @Override
    public void onSuccess(AppVersionBean bean, HttpResponse response) {

        // Any inequality counts as an update, older or newer; equal strings show nothing.
        if (!bean.getVersion().equals(tab.appVersion)) {
            // Only SDK 22 and up check the permission here.
            if (Build.VERSION.SDK_INT > 21) {
                if (ActivityCompat.checkSelfPermission(tab.context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    // The request returns at once, so the dialog below opens whatever the user
                    // answers; tab.context must be an Activity for this cast.
                    ActivityCompat.requestPermissions((Activity) tab.context, MainActivityTab.storagePermissions, MainActivityTab.storagePermissionRequestCode);
                }
            }
            UpdateDialog dialog = new UpdateDialog(tab.context);
            dialog.show();
        }
    }
}
