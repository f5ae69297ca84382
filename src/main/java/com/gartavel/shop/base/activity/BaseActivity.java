/*
 * Base screen for the app's activities. onCreate works around the Android 8.0 orientation rule for
 * translucent themes, creates a loading-dialog helper, registers with EventBus and the activity
 * stack, then runs the init hooks in a fixed order. The lifecycle callbacks keep the stopped flag
 * current, so key and back presses are ignored once state is saved or the activity stops. They
 * also report resume and pause to the analytics agent. onClick gives subclasses a 500 ms debounce
 * through clickValid, and starts and finishes play slide animations.
 */
package com.gartavel.shop.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.gartavel.ActivityStack;
import com.gartavel.log.NLog;
import com.gartavel.shop.R;
import com.gartavel.shop.base.dialog2.LoadingDialogHelper;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 封装基础
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TITLE_KEY = "title";
    /**
     * Result of the last onClick debounce check; subclasses read it after calling super.onClick.
     */
    protected boolean clickValid = true;
    private static final String TAG = "BaseActivity";
    /**
     * Time in milliseconds of the last click that onClick accepted; rejected clicks leave it
     * unchanged.
     */
    protected long lastClickTime;
    public Context context;
    public LoadingDialogHelper helper;
    /**
     * Set true by onSaveInstanceState and onStop, and false again by onStart, onResume and the end
     * of onCreate; while it is true, onKeyDown and onBackPressed swallow input.
     */
    protected boolean stopped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate, because on API 26 exactly that call rejects a fixed
        // orientation on a translucent or floating theme; setRequestedOrientation applies the same
        // check.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentActivity()) {
            releaseOrientationLock();
        }
        super.onCreate(savedInstanceState);
        context = this;
        // Created before the init hooks so subclasses can use it there; it is dismissed in
        // onDestroy.
        helper = new LoadingDialogHelper(this);
        // Registered here and unregistered through EventBus.getDefault().unregister(this) in onDestroy. Both calls
        // must stay paired.
        EventBus.getDefault().register(this);
        ActivityStack.getInstance().pushActivity(this);
        // Template order is layout, views, data, listeners, then afterInit, so each hook can rely
        // on what the earlier ones set up.
        initContentView();
        initView();
        initData();
        initListener();
        afterInit();
        stopped = false;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 a translucent activity drops every orientation request, so the
        // fixed-orientation rejection cannot be reached later either.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentActivity()) {
            //填坑, see {@link #releaseOrientationLock()}
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * Android 8.0的问题要求透明主题Activity决不能固定方向
     */
    private boolean releaseOrientationLock() {
        // Writes SCREEN_ORIENTATION_UNSPECIFIED into Activity's private mActivityInfo by
        // reflection; returns true only if that write succeeded, and any reflection failure is
        // printed and gives false.
        boolean flag = false;
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(this);
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }


    private boolean isTranslucentActivity() {
        // Resolves the hidden Window styleable array against the current theme and passes it to
        // the hidden static ActivityInfo.isTranslucentOrFloating; any reflection failure is
        // printed and yields false, so the activity is then treated as opaque.
        boolean flag = false;
        try {
            Class<?> freflect = Class.forName("com.android.internal.R$styleable");
            Field field = freflect.getField("Window");
            int[] ll = (int[]) field.get(null);
            TypedArray typedArray = obtainStyledAttributes(ll);
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            flag = (boolean) method.invoke(null, typedArray);
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }


    /** For screens that set their layout apart from initView; runs just before it. */
    protected void initContentView() {
    }

    protected abstract void initView();

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void afterInit() {
    }

    /**
     * No-op by default; subclasses may override it to refresh their content.
     */
    public void reload() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stopped = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so each resume report has a matching
        // pause.
        MobclickAgent.onResume(context);
        stopped = false;
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the helper's loading dialog before the window goes away; the next two calls undo
        // the registrations made in onCreate.
        helper.dismiss();
        EventBus.getDefault().unregister(this);
        ActivityStack.getInstance().removeActivity(this);
    }


    /**
     * 在主线程接收EventBus事件，默认不处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has set the content view; a tinting failure is only logged through
        // NLog, so the screen still opens.
        try {
            // 设置状态栏颜色
            setStatusBarTint();
        } catch (Exception e) {
            NLog.exception(e.toString());
        }
    }

    /**
     * Default tints the status bar with colorPrimary at alpha 0; subclasses override it for
     * another look.
     */
    protected void setStatusBarTint() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this,
                R.color.colorPrimary), 0);
    }


    @Override
    public void onClick(View v) {
        // Clicks at 1000, 1300 and 1600 ms: the first is valid; the second is within 500 ms, so it
        // is invalid and leaves lastClickTime at 1000; the third is 600 ms after the first, so it
        // is valid again.
        if (System.currentTimeMillis() - lastClickTime < 500) {
            clickValid = false;
        } else {
            lastClickTime = System.currentTimeMillis();
            clickValid = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so no key handling runs while stopped.
        if (!stopped) {
            return super.onKeyDown(keyCode, event);
        } else {
            return true;
        }
    }


    @Override
    public void onBackPressed() {
        // Back is dropped while stopped, so the activity does not finish after its state has been
        // saved.
        if (!stopped) {
            super.onBackPressed();
        }
    }

    // activity跳转动画
    @Override
    public void finish() {
        super.finish();
        // Must come right after finish or startActivity to replace the default window transition;
        // finishing slides left to right, starting slides right to left.
        overridePendingTransition(R.anim.in_left_right, R.anim.out_left_right);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.in_right_left, R.anim.out_right_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.in_right_left, R.anim.out_right_left);
    }


}
