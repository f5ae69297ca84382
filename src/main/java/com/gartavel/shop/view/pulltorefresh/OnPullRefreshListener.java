package com.gartavel.shop.view.pulltorefresh;

/**
 * 下拉刷新时回调的监听接口
 */
public interface OnPullRefreshListener {

    /**
     * 当下拉刷新时回调
     */
    void onRefresh();
}
