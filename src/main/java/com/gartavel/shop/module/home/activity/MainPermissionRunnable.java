package com.gartavel.shop.module.home.activity;

/**
 * Wraps MainActivityTab.requestStartupPermissions so initListener can post it with a 500 ms delay.
 */
class MainPermissionRunnable implements Runnable {

    final MainActivityTab activity;

    MainPermissionRunnable(MainActivityTab activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestStartupPermissions();
    }
}
