/*
 * Base for the app's fragments. onCreateView registers the fragment with the default EventBus,
 * sets the context and loading-dialog helper, asks the subclass for its layout and may play an
 * enter animation; onDestroyView unregisters it. onViewCreated then calls initView, initData and
 * initListeners in that order, so subclasses can rely on rootView, context and dialogHelper being
 * set when those run. A paused flag and a one-second click throttle are kept as shared state for
 * subclasses.
 */
package com.gartavel.shop.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.gartavel.shop.R;
import com.gartavel.shop.base.dialog2.LoadingDialogHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类，所有Fragment都需要继承于此类
 *
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "BaseFragment";

    public Context context;

    protected View rootView;
    /**
     * Must be set through setAnimType before onCreateView runs; a later change only affects the
     * next view creation.
     */
    private int animType;
    private Animation animation;
    public LoadingDialogHelper dialogHelper;

    /**
     * True between onPause and the next onStart, onResume or onViewCreated.
     */
    protected boolean paused;

    protected long lastClickTime;

    /**
     * Written by onClick: false when the click came less than one second after the last accepted
     * click.
     */
    protected boolean clickAllowed = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the registration follows the
        // view's lifetime rather than the fragment's.
        EventBus.getDefault().register(this);
        context = getContext();
        dialogHelper = new LoadingDialogHelper(context);
        rootView = createContentView(inflater, container);
        // 1：从左到右进入动画，2：从右到左进入动画
        if (animType == 1) {
            playEnterLeftRight(context);
        }
        if (animType == 2) {
            playEnterRightLeft(context);
        }

        return rootView;
    }

    /**
     * 创建Fragment时加载的布局。
     *
     * @param inflater  LayoutInflater
     * @param container ViewGroup
     * @return View
     */
    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    /**
     * 初始化View。
     */
    protected abstract void initView(View rootView);

    /**
     * 初始化数据。
     */
    protected abstract void initData();


    /**
     * 初始化各个控件监听器。
     */
    protected abstract void initListeners();


    /**
     * 表示界面的需要刷新数据的可以重写这个方法。
     */
    public void refresh() {
    }


    @Override
    public void onClick(View v) {
        // Only accepted clicks move lastClickTime, so the window is measured from the last
        // accepted click: accepted at 0 ms, rejected at 500 ms, accepted again at 1200 ms because
        // 1200 minus 0 is at least 1000.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            clickAllowed = false;
        } else {
            lastClickTime = System.currentTimeMillis();
            clickAllowed = true;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // These run before super.onViewCreated and receive the view built by createContentView.
        initView(rootView);
        initData();
        initListeners();

        super.onViewCreated(view, savedInstanceState);
        paused = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    // 进入页面从左到右的动画
    public void playEnterLeftRight(Context context) {
        animation = AnimationUtils.loadAnimation(context, R.anim.in_left_right);
        if (rootView != null) {
            rootView.startAnimation(animation);
        }
    }

    // 退出页面从左到右的动画
    public void playExitLeftRight(Context context) {
        animation = AnimationUtils.loadAnimation(context, R.anim.out_left_right);
        rootView.startAnimation(animation);
    }

    // 进入页面从右到左的动画
    public void playEnterRightLeft(Context context) {
        animation = AnimationUtils.loadAnimation(context, R.anim.in_right_left);
        if (rootView != null) {
            rootView.startAnimation(animation);
        }
    }

    // 退出页面从右到左的动画
    public void playExitRightLeft(Context context) {
        animation = AnimationUtils.loadAnimation(context, R.anim.out_right_left);
        rootView.startAnimation(animation);
    }

    public void setAnimType(int animType) {
        this.animType = animType;
    }

    @Override
    public void onStart() {
        super.onStart();
        paused = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
