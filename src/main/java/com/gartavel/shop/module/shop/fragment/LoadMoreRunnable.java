/*
 * Delayed task posted by LoadMoreListener that calls the fragment's loadMoreData once 400 ms have
 * passed.
 */
package com.gartavel.shop.module.shop.fragment;

class LoadMoreRunnable implements Runnable {

    final LoadMoreListener listener;

    LoadMoreRunnable(LoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.loadMoreData();
    }
}
