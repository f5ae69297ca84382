package com.gartavel.shop.view.pulltorefresh;

/**
 * 当点击重新加载按钮时回调
 */
public interface OnReloadListener {
    /**
     * 点击重新加载按钮时回调
     */
    void onReload();
}
