/*
 * Routes taps on settings rows by PreferenceItem.type, using the numbers assigned in
 * SettingsActivity.buildPreferenceList. Type 1 opens the address list or login, 3 opens the about
 * page, 2 shows a success message, and 4 starts a version check. Types not listed are ignored.
 */
package com.gartavel.shop.module.settings.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.shop.R;
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.address.activity.AddressListActivity;
import com.gartavel.shop.module.common.adapter.PreferenceAdapter;
import com.gartavel.shop.module.common.bean.PreferenceItem;
import com.gartavel.shop.module.helper.activity.AboutActivity;
import com.gartavel.shop.module.login.activity.LoginActivity;
import com.gartavel.utils.DialogUtils;

class SettingsItemClickListener implements PreferenceAdapter.ItemClickListener {

    final SettingsActivity owner;

    SettingsItemClickListener(SettingsActivity Activity) {
        owner = Activity;
    }

    @Override
    public void onItemClick(View itemView, PreferenceItem item) {
        switch (item.type) {
            case 1:
                UserPrefs prefs = new UserPrefs(owner.context);
                UserBean user = prefs.getUser();
                // Login state is read from stored prefs on every tap, so a logout done elsewhere
                // applies at once.
                if (user.isLogin) {
                    AddressListActivity.start(owner.context);
                } else {
                    LoginActivity.start(owner.context);
                }
                break;
            case 3:
                AboutActivity.start(owner.context, AboutActivity.TYPE_ABOUT);
                break;
            case 2:
                DialogUtils.showMessageDialog(owner.context, owner.getString(R.string.dialog_info), "清除成功", owner.getString(R.string.dialog_ok), null);
                break;
            case 4:
                // The request is asynchronous, so the versionName refresh below runs before
                // AppVersionCallback.onSuccess compares against it.
                ApiRequests.getAppVersion(owner.context,owner.appVersionCallback);
                //获得packagemanager的实例
                PackageManager pm = owner.getPackageManager();
                PackageInfo info= null;
                try {
                    info = pm.getPackageInfo(owner.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Re-reads the installed version into the activity field that the version callback
                // compares with.
                owner.versionName=info.versionName;
                break;
        }
    }
}
