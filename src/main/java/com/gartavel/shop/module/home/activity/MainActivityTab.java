/*
 * Hosts the five bottom tabs of the main screen and swaps their fragments inside one content
 * container. Taps on the tab layouts go to one shared listener; at start selectInitialTab clicks
 * the tab named in the intent. switchTab hides every fragment, creates or shows the chosen one,
 * starts the slide animation in showTabFragment and then marks the selected layout. Startup also
 * chains a delayed permission request, a first-launch popup, a position-setting check and a
 * reverse geocode of the last known location, whose address is uploaded. Back is routed through
 * DoubleBackExit, and event bus messages either refresh the cart badge or load a tab.
 */
package com.gartavel.shop.module.home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.app.hubert.guide.NewbieGuide;
import com.gartavel.ActivityStack;
import com.gartavel.constants.ApiPaths;
import com.gartavel.constants.UserSession;
import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.event.BottomBarRefreshEvent;
import com.gartavel.model.LoginEvent;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.base.fragment.BaseFragment;
import com.gartavel.shop.module.account.fragment.PersonInfoFragment;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.find.envelope.RedEnvelopeFragment;
import com.gartavel.shop.module.home.bean.AppVersionBean;
import com.gartavel.shop.module.home.fragment.HomeFragment;
import com.gartavel.shop.module.home.view.WechatLoginPopup;
import com.gartavel.shop.module.settings.prefs.SettingsPrefs;
import com.gartavel.shop.module.shop.fragment.ShopNewFragment;
import com.gartavel.shop.module.shopcart.cart.ShoppingCartFragment;
import com.gartavel.ui.BadgeHelper;
import com.gartavel.utils.DateUtils;
import com.gartavel.utils.DoubleBackExit;
import com.gartavel.utils.ToastUtils;
import com.readystatesoftware.viewbadger.BadgeView;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页主activity
 *
 */
public class MainActivityTab extends BaseActivity {
    /**
     * The numeric order of these ids sets the slide direction in showTabFragment, since a target
     * above the previous tab slides right-to-left; they are also the keys of tabLayouts.
     */
    public static final int TAB_HOME  = 1;
    public static final int TAB_MALL  = 2;
    public static final int TAB_FIND  = 3;
    public static final int TAB_CART  = 4;
    public static final int TAB_USER  = 5;
    /**
     * startWithTab writes EXTRA_SCHEME, while initView and selectInitialTab read
     * EXTRA_MAIN_POSITION and fall back to TAB_HOME when it is absent.
     */
    public static final String EXTRA_SCHEME = "scheme";
    public static final String EXTRA_MAIN_POSITION = "main_position";
    private static final int REQUEST_STARTUP = 1;
    /**
     * Request code for the startup permission batch; its reply in onRequestPermissionsResult
     * continues with proceedAfterPermissions.
     */
    private static final int REQUEST_PERMISSIONS = 0x2;

    /**
     * Shared by every instance and used here only to delay the startup permission request.
     */
    private static Handler handler = new Handler();

    /**
     * Maps each tab id to its layout; filled in initListener and walked by updateTabSelection to
     * set the selected state.
     */
    private HashMap<Integer, RelativeLayout> tabLayouts = new HashMap<>();
    /**
     * 当前所选中的底部tab
     */
    int       currentTab;
    /**
     * 第一次启动引导图
     */
    WechatLoginPopup rootViewHelper;
    /**
     * Becomes true only when proceedAfterPermissions shows the first-launch popup.
     */
    public boolean firstRun = false;

    RelativeLayout homeLayout;
    RelativeLayout mallLayout;
    RelativeLayout findLayout;
    RelativeLayout cartLayout;
    RelativeLayout userLayout;
    private BadgeView cartBadge;

    BaseFragment homeFragment;
    private BaseFragment shopFragment;
    private BaseFragment findFragment;
    private BaseFragment cartFragment;
    private BaseFragment userFragment;
    private FragmentManager fragmentManager;
    /**
     * The fragment now on screen, which plays the exit animation on the next switch; it stays null
     * until the first showTabFragment call.
     */
    private BaseFragment currentFragment;
    /**
     * The tab shown before the current switch, compared with the target in showTabFragment to pick
     * the animation direction.
     */
    private int previousTab;

    private LocationManager locationManager;
    String appVersion;

    /**
     * One listener serves all five tab layouts and also receives the simulated clicks from
     * selectInitialTab.
     */
    private View.OnClickListener tabClickListener = new TabClickListener(this);
    static String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    static int storagePermissionRequestCode = 1;

    @Override
    protected void setStatusBarTint() {
    }

    /**
     * The tab value is stored under EXTRA_SCHEME; the starting tab itself comes from
     * EXTRA_MAIN_POSITION.
     */
    public static void startWithTab(Context context, int scheme) {
        Intent intent = new Intent(context, MainActivityTab.class);
        intent.putExtra(EXTRA_SCHEME, scheme);
        context.startActivity(intent);
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, if this activity already runs in the task, the activities
     * above it are finished and it is brought back.
     */
    public static void startClearTop(Context context) {
        Intent intent = new Intent(context, MainActivityTab.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main_tab);
        // This local shadows the currentTab field; the field is only set later, in
        // selectInitialTab.
        int currentTab = getIntent().getIntExtra(EXTRA_MAIN_POSITION, TAB_HOME);
        //首页才显示
        if (currentTab == TAB_HOME) {
            // Only a start on the home tab shows the advertisement, asks for version info and
            // reads the installed version name.
            AdvertisementActivity.start(context);
            // versionCallback is a field initializer, so it is already set when initView runs.
            ApiRequests.getAppVersion(context, versionCallback);
            PackageManager pm = this.getPackageManager();
            PackageInfo info = null;
            try {
                info = pm.getPackageInfo(this.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            appVersion = info.versionName;
        }
    }

    @Override
    protected void initListener() {
        // fragmentManager and the layout fields must be assigned before selectInitialTab, because
        // switchTab and showTabFragment use them.
        fragmentManager = getSupportFragmentManager();
        homeLayout = (RelativeLayout) findViewById(R.id.layoutHome);
        mallLayout = (RelativeLayout) findViewById(R.id.layoutMall);
        findLayout = (RelativeLayout) findViewById(R.id.layoutFind);
        cartLayout = (RelativeLayout) findViewById(R.id.layoutShopcart);
        userLayout = (RelativeLayout) findViewById(R.id.layoutUser);
        cartBadge = (BadgeView) findViewById(R.id.bvShopcartNum);

        homeLayout.setOnClickListener(tabClickListener);
        mallLayout.setOnClickListener(tabClickListener);
        cartLayout.setOnClickListener(tabClickListener);
        userLayout.setOnClickListener(tabClickListener);
        findLayout.setOnClickListener(tabClickListener);

        // The map is filled before the first simulated click, so updateTabSelection can mark the
        // starting tab.
        tabLayouts.put(TAB_HOME, homeLayout);
        tabLayouts.put(TAB_MALL, mallLayout);
        tabLayouts.put(TAB_FIND, findLayout);
        tabLayouts.put(TAB_CART, cartLayout);
        tabLayouts.put(TAB_USER, userLayout);

        // The popup is anchored to the root layout and is shown only from proceedAfterPermissions.
        rootViewHelper = new WechatLoginPopup(this, findViewById(R.id.layoutRoot));
        // showTabFragment overwrites this on the first switch because currentFragment is still
        // null, so the first tab appears without any animation.
        previousTab = TAB_HOME;
        selectInitialTab();
        // After 500 ms MainPermissionRunnable calls requestStartupPermissions, which begins the
        // startup chain.
        handler.postDelayed(new MainPermissionRunnable(this), 500L);
        // The badge count is fetched for the current session's user id; BottomBarRefreshEvent
        // repeats this later.
        BadgeHelper.updateBadge(cartBadge, UserSession.getInstance().getUserId());

        ////设置提示开始
        NewbieGuide.with((Activity) context)
                .setLabel("guide1")
                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                        .addHighLight(homeLayout)
                        .setLayoutRes(R.layout.view_guide_simple_home))
                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                        .addHighLight(mallLayout)
                        .setLayoutRes(R.layout.view_guide_simple_shop))
                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                        .addHighLight(findLayout)
                        .setLayoutRes(R.layout.view_guide_simple_find))
                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                        .addHighLight(cartLayout)
                        .setLayoutRes(R.layout.view_guide_simple_cart))
                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                        .addHighLight(userLayout)
                        .setLayoutRes(R.layout.view_guide_simple_mine))
                .setOnGuideChangedListener(new MainGuideListener(this)).show();
        ////设置提示结束
    }

    /**
     * 动态授权
     */
    final void requestStartupPermissions() {
        // Runtime permissions exist only from API 23; on older systems they are granted at
        // install, so the chain continues at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_CONTACTS);
            }

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }

            // Location is checked through hasPermission, which builds the full permission name
            // from the enum.
            if (!hasPermission(context, permission.ACCESS_COARSE_LOCATION)) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }


            // If, for example, only READ_PHONE_STATE is missing, a one-item array is requested
            // with REQUEST_PERMISSIONS; the chain then continues in onRequestPermissionsResult.
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[0]), REQUEST_PERMISSIONS);
            } else {
                proceedAfterPermissions();
            }
        } else {
            proceedAfterPermissions();
        }
    }

    /**
     * Second step of startup: checks the stored user, shows the first-launch popup when due and
     * asks the server for the position setting.
     */
    private void proceedAfterPermissions() {
        UserPrefs user = new UserPrefs(context);
        //先验证
        user.verifyOrDefault();
        // The popup shows when SettingsPrefs.isFirstLaunch returns false, and the flag is written
        // first so the popup appears only on that launch.
        if (!SettingsPrefs.isFirstLaunch(context)) {
            SettingsPrefs.setFirstLaunchDone(context);
            rootViewHelper.show();
            firstRun = true;
        }

        // MainSettingsCallback calls reverseGeocodeLastLocation when the reply's status is false.
        ApiRequests.getIsPosition(context, new MainSettingsCallback(this));
    }

    //倒地理 先查百度坐标
    public void reverseGeocode(String latitude, String longitude) {
        // Every parameter goes into this relative path, so the map stays empty; latitude 39.9 and
        // longitude 116.4 give location=39.9,116.4.
        String url = "geocoder?output=json&location=" + latitude + "," + longitude + "&ak=YOUR_BAIDU_AK";
        HashMap<String, String> map = new HashMap<String, String>();
        // MainAddressCallback parses the geocoder reply and uploads the address parts.
        ApiRequests.sendRequest(context, map, ApiPaths.geocoderBaseUrl, url, new MainAddressCallback(this));
    }

    //倒地理
    public void reverseGeocodeLastLocation() {
        try{
            // Asks for a coarse, low-power provider with no altitude or bearing, choosing only
            // among enabled providers.
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();

            criteria.setAccuracy(Criteria.ACCURACY_COARSE);//低精度
            criteria.setAltitudeRequired(false);//不要求海拔
            criteria.setBearingRequired(false);//不要求方位
            criteria.setCostAllowed(true);//允许有花费
            criteria.setPowerRequirement(Criteria.POWER_LOW);//低功耗

            // 从可用的位置提供器中，匹配以上标准的最佳提供器
            String provider = locationManager.getBestProvider(criteria, true);
            Log.i("LocationDebug", "Location Provider is " + provider);

            // Only the cached fix is used and no new fix is requested; a null location sends
            // nothing.
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                reverseGeocode("" + location.getLatitude(), "" + location.getLongitude());
            }
        }catch (SecurityException e){
            e.printStackTrace();
        }catch (Exception  e){
            e.printStackTrace();
        }
    }

    private boolean hasPermission(Context context, permission permission) {
        // The enum name is appended to the platform prefix, so ACCESS_COARSE_LOCATION becomes
        // android.permission.ACCESS_COARSE_LOCATION.
        return context.checkCallingOrSelfPermission("android.permission." + permission.toString()) == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * 设置要显示的底部tab
     */
    private void selectInitialTab() {
        // Sets the field from the intent; performClick then runs the shared tab listener as if the
        // layout had been tapped.
        currentTab = getIntent().getIntExtra(EXTRA_MAIN_POSITION, TAB_HOME);

        switch (currentTab) {
            case TAB_HOME:
                homeLayout.performClick();
                break;
            case TAB_MALL:
                mallLayout.performClick();
                break;
            case TAB_FIND:
                findLayout.performClick();
                break;
            case TAB_CART:
                cartLayout.performClick();
                break;
            case TAB_USER:
                userLayout.performClick();
                break;
            // A value outside 1 to 5 clicks mall first and then home, so home gets the last click.
            default:
                mallLayout.performClick();
                homeLayout.performClick();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void resetState() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the activity is never closed by the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean isExit = DoubleBackExit.handleBackPress(this);
            if (isExit) {
                // The "count" file is shared with SplashHandlerCallback, which reads the int
                // "count"; here the exit time goes under "first_time", and commit writes it
                // synchronously before the activities are finished.
                SharedPreferences sharedPreferences = context.getSharedPreferences("count", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                String time = DateUtils.getCurrentTime();
                editor.putString("first_time", time);
                editor.commit();
                ActivityStack.getInstance().finishAllSafely();
                //断开融云连接
                io.rong.imkit.RongIM.getInstance().disconnect();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are forwarded; cancelled or failed ones stop here.
        if (resultCode != RESULT_OK) {
            return;
        }
        List<Fragment> fgs = getSupportFragmentManager().getFragments();
        // The support library's fragment list can hold null entries, so those are skipped; only
        // the mall, cart and personal-info fragments receive the result.
        for (Fragment fg : fgs) {
            if (fg == null) continue;
            if (fg instanceof ShopNewFragment || fg instanceof ShoppingCartFragment || fg instanceof PersonInfoFragment) {
                fg.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Clears the selected state on every layout, then sets it only on the current tab; an id that
     * is not a key leaves all layouts unselected.
     */
    private void updateTabSelection() {
        for (Integer tabId : tabLayouts.keySet()) {
            tabLayouts.get(tabId).setSelected(false);
        }
        if (tabLayouts.get(currentTab) != null) {
            tabLayouts.get(currentTab).setSelected(true);
        }
    }

    public void switchToHomeTab() {
        switchTab(TAB_HOME);
    }

    /**
     * Order matters: hide everything, add or show the target, start the animations, commit
     * synchronously and finally update the selected state.
     */
    public void switchTab(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding every existing fragment first leaves only the target visible after the commit.
        hideAllFragments(transaction);
        this.currentTab = position;
        switch (currentTab) {
            // 切换到首页
            case TAB_HOME:
                // Each tab fragment is created on its first visit and added to the shared content
                // container; later visits only show it again.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.layoutContent, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                // Runs before the commit, so it relies on the fragment fields assigned just above.
                showTabFragment(TAB_HOME);
                break;
            case TAB_MALL:
                if (shopFragment == null) {
                    shopFragment = new ShopNewFragment();
                    transaction.add(R.id.layoutContent, shopFragment);
                } else {
                    transaction.show(shopFragment);
                }
                showTabFragment(TAB_MALL);
                break;
            case TAB_FIND:
                if (findFragment == null) {
                    findFragment = new RedEnvelopeFragment();
                    transaction.add(R.id.layoutContent, findFragment);
                } else {
                    transaction.show(findFragment);
                }
                showTabFragment(TAB_FIND);
                break;
            case TAB_CART:
                currentTab = TAB_CART;
                if (cartFragment == null) {
                    cartFragment = new ShoppingCartFragment();
                    transaction.add(R.id.layoutContent, cartFragment);
                } else {
                    // A cart fragment that is shown again is reset with resetCart; a newly created
                    // one is not.
                    if (cartFragment instanceof ShoppingCartFragment) {
                        ((ShoppingCartFragment) cartFragment).resetCart();
                    }
                    transaction.show(cartFragment);
                }
                showTabFragment(TAB_CART);
                break;
            case TAB_USER:
                currentTab = TAB_USER;
                // A user fragment that is shown again is refreshed with refresh(); a newly
                // created one is not.
                if (userFragment == null) {
                    userFragment = new PersonInfoFragment();
                    transaction.add(R.id.layoutContent, userFragment);
                } else {
                    if (userFragment instanceof PersonInfoFragment) {
                        ((PersonInfoFragment) userFragment).refresh();
                    }
                    transaction.show(userFragment);
                }
                showTabFragment(TAB_USER);
                break;
        }
        // commitNow applies the transaction before the selected state is updated.
        transaction.commitNow();
        updateTabSelection();
    }

    Handler switchHandler = new Handler(new TabHandlerCallback(this));

    /**
     * Picks the slide animation by comparing the previous and target ids. Going from home (1) to
     * find (3) uses right-to-left with anim type 2; going from cart (4) to mall (2) uses
     * left-to-right with type 1. It then disables all five tab layouts and posts a message whose
     * what is the tab id to switchHandler 300 ms later.
     */
    private void showTabFragment(int which) {
        Message msg = new Message();
        msg.what = which;
        // On the first switch there is no fragment to animate out, so making previous equal to the
        // target skips every animation branch.
        if (currentFragment == null) previousTab = which;
        switch (which) {
            case TAB_HOME:
                // Home has the lowest id, so any other previous tab slides left-to-right.
                if (previousTab != which) {
                    homeFragment.setAnimType(1);
                    homeFragment.playEnterLeftRight(context);
                    currentFragment.playExitLeftRight(context);
                }
                currentFragment = homeFragment;
                switchHandler.sendMessageDelayed(msg, 300);
                break;
            case TAB_MALL:
                if (previousTab < which) {
                    shopFragment.setAnimType(2);
                    shopFragment.playEnterRightLeft(context);
                    currentFragment.playExitRightLeft(context);
                }
                if (previousTab > which) {
                    shopFragment.setAnimType(1);
                    shopFragment.playEnterLeftRight(context);
                    currentFragment.playExitLeftRight(context);
                }
                currentFragment = shopFragment;
                switchHandler.sendMessageDelayed(msg, 300);
                break;
            case TAB_FIND:
                if (previousTab < which) {
                    findFragment.setAnimType(2);
                    findFragment.playEnterRightLeft(context);
                    currentFragment.playExitRightLeft(context);
                }
                if (previousTab > which) {
                    findFragment.setAnimType(1);
                    findFragment.playEnterLeftRight(context);
                    currentFragment.playExitLeftRight(context);
                }
                currentFragment = findFragment;
                switchHandler.sendMessageDelayed(msg, 300);
                break;
            case TAB_CART:
                if (previousTab < which) {
                    cartFragment.setAnimType(2);
                    cartFragment.playEnterRightLeft(context);
                    currentFragment.playExitRightLeft(context);
                }
                if (previousTab > which) {
                    cartFragment.setAnimType(1);
                    cartFragment.playEnterLeftRight(context);
                    currentFragment.playExitLeftRight(context);
                }
                currentFragment = cartFragment;
                switchHandler.sendMessageDelayed(msg, 300);
                break;
            case TAB_USER:
                // User has the highest id, so only the right-to-left case applies; re-selecting
                // user plays no animation.
                if (previousTab < which) {
                    userFragment.setAnimType(2);
                    userFragment.playEnterRightLeft(context);
                    currentFragment.playExitRightLeft(context);
                }
                currentFragment = userFragment;
                switchHandler.sendMessageDelayed(msg, 300);
                break;
        }
        // All tab layouts stop taking clicks while the switch is in progress.
        userLayout.setClickable(false);
        homeLayout.setClickable(false);
        findLayout.setClickable(false);
        mallLayout.setClickable(false);
        cartLayout.setClickable(false);
        // Recorded last, so the next call compares against this tab.
        previousTab = which;
    }

    /**
     * Fragments that were never created are still null and are skipped.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (shopFragment != null) {
            transaction.hide(shopFragment);
        }
        if (findFragment != null) {
            transaction.hide(findFragment);
        }
        if (cartFragment != null) {
            transaction.hide(cartFragment);
        }
        if (userFragment != null) {
            transaction.hide(userFragment);
        }
    }

    /**
     * Handles the app version reply requested in initView.
     */
    ResponseCallback<AppVersionBean> versionCallback = new AppVersionCallback(this);

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The startup chain continues whether or not the user granted anything.
        if (requestCode == REQUEST_PERMISSIONS) {
            proceedAfterPermissions();
        }
        // A reply for storagePermissionRequestCode shows the toast once for each permission in the
        // reply.
        if (requestCode == storagePermissionRequestCode) {
            for (int i = 0; i < permissions.length; i++) {
                ToastUtils.showShortToast("授权成功，再次点击进行下载");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object message) {
        // LoginEvent with type "registerFromHome" loads a tab through TabLoadRunnable using the
        // event data; BottomBarRefreshEvent refreshes the cart badge.
        if (message instanceof LoginEvent) {
            LoginEvent loginMessage = (LoginEvent) message;
            if ("registerFromHome".equals(loginMessage.type)) {
                final String fromWhere = loginMessage.data;
                // With ThreadMode.MAIN this already runs on the main thread, so runOnUiThread runs
                // the runnable at once.
                runOnUiThread(new TabLoadRunnable(this, fromWhere));
            }
        }else if (message instanceof BottomBarRefreshEvent) {
            //刷新小红点
            BadgeHelper.updateBadge(cartBadge, UserSession.getInstance().getUserId());
        }
    }

    /**
     * hasPermission appends these names to "android.permission.", so each must match a platform
     * permission name.
     */
    private enum permission {ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION}
}
