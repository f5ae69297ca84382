/*
 * Keeps the selected bottom tab unclickable: on each message it makes all five layouts clickable,
 * then disables the one whose tab constant equals msg.what.
 */
package com.gartavel.shop.module.home.activity;

import android.os.Handler;
import android.os.Message;

class TabHandlerCallback implements Handler.Callback {

    final MainActivityTab tab;

    TabHandlerCallback(MainActivityTab owner) {
        tab = owner;
    }


    @Override
    public boolean handleMessage(Message msg) {

        tab.homeLayout.setClickable(true);
        tab.mallLayout.setClickable(true);
        tab.findLayout.setClickable(true);
        tab.cartLayout.setClickable(true);
        tab.userLayout.setClickable(true);

        // A what value that matches no tab constant leaves all five layouts clickable.
        switch (msg.what) {

            case MainActivityTab.TAB_HOME:
                tab.homeLayout.setClickable(false);
                break;

            case MainActivityTab.TAB_MALL:
                tab.mallLayout.setClickable(false);
                break;

            case MainActivityTab.TAB_FIND:
                tab.findLayout.setClickable(false);
                break;

            case MainActivityTab.TAB_CART:
                tab.cartLayout.setClickable(false);
                break;

            case MainActivityTab.TAB_USER:
                tab.userLayout.setClickable(false);
                break;
        }

        // Returning false lets the Handler still run its own handleMessage after this callback.
        return false;
    }
}
