/*
 * States that a pull-to-refresh view can be set to. The status view acts only on the first four.
 */
package com.gartavel.shop.view.pulltorefresh;

public enum PullToRefreshResultType {
    /**
     * 加载成功
     **/
    LOAD_SUCCESS,

    /**
     * 加载失败
     **/
    LOAD_FAILURE,

    /**
     * 加载为空
     **/
    EMPTY,

    /**
     * 加载中
     **/
    LOADING,

    PULL_TO_REFRESH,

    /**
     * 加载
     **/
    LOADING_HEADER
}
