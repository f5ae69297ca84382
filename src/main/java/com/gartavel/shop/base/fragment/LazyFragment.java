/*
 * Defers a fragment's initView, initData and initListeners until its view exists and it is visible
 * to the user, as reported by setUserVisibleHint or onHiddenChanged. onViewCreated is overridden
 * empty so the base class no longer runs them there, and lazyLoad runs them at most once per view
 * creation.
 */
package com.gartavel.shop.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载 Fragment，解决布局未初始化但获取数据的问题。
 *
 */
public abstract class LazyFragment extends BaseFragment {

    protected boolean viewCreated;
    protected boolean userVisible;
    /**
     * Cleared by lazyLoad after its one run and set again in onCreateView, so a new view gets
     * initialised again.
     */
    protected boolean dataLoaded = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dataLoaded = true;
        View view = super.onCreateView(inflater, container, savedInstanceState);
        viewCreated = true;
        // Covers a fragment marked visible before its view existed: setUserVisibleHint(true) set
        // userVisible but lazyLoad returned early on viewCreated, so this call does the work.
        lazyLoad();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            onVisible();
        } else {
            userVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            userVisible = true;
            onVisible();
        } else {
            userVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    /**
     * 要实现延迟加载Fragment内容,需要在 onCreateView 中
     * viewCreated=true;
     */
    protected void lazyLoad() {
        if (!viewCreated || !userVisible || !dataLoaded) {
            return;
        }
        dataLoaded = false;
        // 初始化界面控件
        initView(rootView);
        // 初始化界面数据
        initData();
        // 初始化控件事件接口
        initListeners();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // The default gives no layout; subclasses override it to supply the root view.
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }
}
