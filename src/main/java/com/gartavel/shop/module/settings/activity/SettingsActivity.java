/*
 * Shows the settings screen as a preference list plus a sign-out button. buildPreferenceList,
 * called from initListener, needs the adapter, signOutView and versionName that initData sets up,
 * so initData has to run first. Helpers in the same package use the package-private members:
 * AppVersionCallback compares versionName, SettingsItemClickListener rewrites it, and
 * SignOutCallback rebuilds the list after logout.
 */
package com.gartavel.shop.module.settings.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.common.adapter.PreferenceAdapter;
import com.gartavel.shop.module.common.bean.PreferenceItem;
import com.gartavel.shop.module.home.bean.AppVersionBean;
import com.gartavel.utils.DialogUtils;
import com.shop.view.urecyclerview.URecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能 : 设置界面
 */

public class SettingsActivity extends BaseActivity {
    private Toolbar toolbar;

    private TextView titleView;

    private TextView signOutView;

    private PreferenceAdapter preferenceAdapter;

    /**
     * Installed version name, shown on the update row as its description.
     */
    String versionName;

    private PreferenceAdapter.ItemClickListener itemClickListener;

    /**
     * Package-private so the row click listener can pass it to the version request.
     */
    ResponseCallback<AppVersionBean> appVersionCallback;

    /**
     * Read and write storage permissions, plus the request code AppVersionCallback uses to ask for
     * them before showing the update dialog.
     */
    static String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    static int permissionRequestCode = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Listeners are built in the constructor, before any lifecycle hook, so they already exist
     * when initData attaches them.
     */
    public SettingsActivity() {
        itemClickListener = new SettingsItemClickListener(this);
        appVersionCallback=new AppVersionCallback(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_settings);
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        titleView = (TextView) findViewById(R.id.tvToolbarTitle);
        signOutView = (TextView) findViewById(R.id.tv_sign_out);
        titleView.setText(getString(R.string.title_settings));
        URecyclerView rvSettings= findViewById(R.id.rvSettings);
        rvSettings.setLayoutManager(new LinearLayoutManager(this));
        preferenceAdapter = new PreferenceAdapter(this);
        rvSettings.setAdapter(preferenceAdapter);
        preferenceAdapter.setItemClickListener(itemClickListener);

        // Reads this app's own package info; flag 0 asks for no optional extra data.
        PackageManager pm = getPackageManager();
        PackageInfo info= null;
        try {
            info = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionName=info.versionName;

    }

    @Override
    protected void initListener() {
        buildPreferenceList();
    }

    protected void releaseOrientationLock() {
    }

    @Override
    protected void afterInit() {
        // The activity is its own click listener, and onClick below dispatches by view id.
        signOutView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_sign_out:
                showLogoutDialog();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Rebuilds all rows from scratch and replaces the adapter contents, so it can run again after
     * logout. Type numbers must match the switch in SettingsItemClickListener: 1 address, 3 about,
     * 4 update, 2 clear, shown in that order.
     */
    final void buildPreferenceList() {
        UserPrefs userPrefs = new UserPrefs(context);
        UserBean user = userPrefs.getUser();
        List<Object> settingList = new ArrayList<>();
        PreferenceItem preferenceItem;
        // Spacer height in pixels from the dp_6 dimension; getDimension returns a float that the
        // cast truncates.
        int initialHeight = (int) context.getResources().getDimension(R.dimen.dp_6);

        preferenceItem = new PreferenceItem(1, getString(R.string.settings_address_manage), 0);
        preferenceItem.showBottomLine = true;
        preferenceItem.arrowRes = R.drawable.ic_arrow;
        settingList.add(preferenceItem);
        // SpaceItem is a non-static inner class of PreferenceAdapter, so it needs an adapter
        // instance to be created.
        PreferenceAdapter.SpaceItem spaceItem = preferenceAdapter.new SpaceItem();
        spaceItem.height = initialHeight;
        settingList.add(spaceItem);
        preferenceItem = new PreferenceItem(3, getString(R.string.settings_about), 0);
        preferenceItem.arrowRes = R.drawable.ic_arrow;
        preferenceItem.showBottomLine = true;
        settingList.add(preferenceItem);
        preferenceItem = new PreferenceItem(4, getString(R.string.settings_update), 0);
        preferenceItem.arrowRes = R.drawable.ic_arrow;
        preferenceItem.showBottomLine = true;
        // A versionName of 2.3.1 is shown as V2.3.1.
        preferenceItem.des="V"+versionName;
        settingList.add(preferenceItem);
        preferenceItem = new PreferenceItem(2, getString(R.string.settings_clear), 0);
        preferenceItem.arrowRes = R.drawable.ic_arrow;
        settingList.add(preferenceItem);

        // The stored user is read again here; when not logged in, the sign-out button is removed
        // from the layout.
        if (!new UserPrefs(context).getUser().isLogin){
            signOutView.setVisibility(View.GONE);
        }
        preferenceAdapter.update(settingList);
    }

    private void showLogoutDialog() {
        DialogUtils.showConfirmDialog(context, getString(R.string.dialog_info), "是否退出登录", new SignOutRunnable(this), null);
    }

    /**
     * The loading indicator shown here is dismissed by SignOutCallback.onFinish.
     */
    final void signOut() {
        helper.showLoading();
        ApiRequests.logout(context, new SignOutCallback(this));
    }

}
