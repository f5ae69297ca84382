/*
 * Handles the version-check response for the settings screen. On success the server version is
 * compared with the owner's versionName. A match shows an info dialog. Any difference may first
 * request storage permissions and then shows the update dialog. Failure and finish do nothing.
 */
package com.gartavel.shop.module.settings.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.R;
import com.gartavel.shop.module.home.bean.AppVersionBean;
import com.gartavel.shop.module.home.view.UpdateDialog;
import com.gartavel.utils.DialogUtils;

class AppVersionCallback implements ResponseCallback<AppVersionBean> {
    final SettingsActivity owner;

    AppVersionCallback(SettingsActivity Activity) {
        this.owner = Activity;
    }

    @Override
    public void onSuccess(AppVersionBean versionBean, HttpResponse response) {
        // Exact string match: a server version of 1.2.0 against an installed 1.2 counts as
        // different and takes the update path.
        if (versionBean.getVersion().equals(owner.versionName)) {
            DialogUtils.showMessageDialog(owner.context, owner.getString(R.string.dialog_info), "已经是最新版本", owner.getString(R.string.dialog_ok), null);
        } else {


            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                //获取存储权限
                if (ActivityCompat.checkSelfPermission(owner.context,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // The request returns at once, so the update dialog below opens before the
                    // user answers.
                    ActivityCompat.requestPermissions((Activity) owner.context, SettingsActivity.storagePermissions, SettingsActivity.permissionRequestCode);
                }
            }
            UpdateDialog updateDialog = new UpdateDialog(owner.context);
            updateDialog.show();
        }
    }

    @Override
    public void onFailure(HttpResponse httpResponse, Throwable throwable) {

    }

    @Override
    public void onFinish(HttpResponse httpResponse) {

    }
}
