/*
 * Maps a click on one of five bottom tab layouts to a tab index and hands it to
 * MainActivityTab.switchTab, while the find and cart tabs open the login screen instead when the
 * current user is not logged in.
 */
package com.gartavel.shop.module.home.activity;

import android.view.View;

import com.gartavel.constants.UserSession;
import com.gartavel.shop.R;
import com.gartavel.shop.module.login.activity.LoginActivity;

class TabClickListener implements View.OnClickListener {

    final MainActivityTab tab;

    TabClickListener(MainActivityTab owner) {
        tab = owner;
    }


    @Override
    public void onClick(View v) {

        // Starts from the current tab, so an unknown view id re-selects the tab already shown.
        int index = tab.currentTab;

        switch (v.getId()) {

            case R.id.layoutHome:
                index = MainActivityTab.TAB_HOME;
                break;

            case R.id.layoutMall:
                index = MainActivityTab.TAB_MALL;
                break;

            case R.id.layoutFind:       // 发现

                // A logged-out user goes to LoginActivity and the method returns before switchTab,
                // so the visible tab stays as it was.
                if (!UserSession.getInstance().getUser().isLogin) {
                    LoginActivity.start(tab.context);
                    return;
                } else {
                    index = MainActivityTab.TAB_FIND;
                }
                break;

            case R.id.layoutShopcart:

                // Same login gate as the find tab.
                if (!UserSession.getInstance().getUser().isLogin) {
                    LoginActivity.start(tab.context);
                    return;
                } else {
                    index = MainActivityTab.TAB_CART;
                }
                break;

            case R.id.layoutUser:
                index = MainActivityTab.TAB_USER;
                break;

            default:
        }

        tab.switchTab(index);
    }
}
