/*
 * Carries a description string so it can be shown later through the owner's rootViewHelper when
 * run.
 */
package com.gartavel.shop.module.home.activity;

class TabLoadRunnable implements Runnable {

    final MainActivityTab tab;
    final String desc;

    TabLoadRunnable(MainActivityTab t, String s) {
        tab = t;
        desc = s;
    }

    @Override
    public void run() {
        tab.rootViewHelper.show(desc);
    }
}
