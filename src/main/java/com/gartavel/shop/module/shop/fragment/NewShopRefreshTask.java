/*
 * Runnable posted by NewShopRefreshListener that loads guess-you-like data, reaching the fragment
 * through the listener's field.
 */
package com.gartavel.shop.module.shop.fragment;

class NewShopRefreshTask implements Runnable {

    final NewShopRefreshListener refreshListener;

    NewShopRefreshTask(NewShopRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        refreshListener.fragment.loadGuessLikeData();
    }
}
