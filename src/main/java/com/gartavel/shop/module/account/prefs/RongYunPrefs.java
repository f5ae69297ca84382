/*
 * Keeps the IM credentials in their own preferences file. saveToken writes the token and the user
 * id from one server reply, and getToken reads the token back. The logged-in flag is written and
 * read on its own, so saving a token does not mark the connection as up.
 */
package com.gartavel.shop.module.account.prefs;

import android.content.Context;

import com.gartavel.shop.base.prefs.SharedPrefs;
import com.gartavel.shop.module.login.bean.RongYunTokenBean;

/**
 * The IM token and whether the IM connection is up.
 */
public class RongYunPrefs extends SharedPrefs {
    private static final String PREFS_NAME = "rongYunPrefs";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_LOGGED_IN = "logged_in";

    public RongYunPrefs(Context context) {
        super(context, PREFS_NAME);
    }

    public boolean isLoggedIn() {
        return getBoolean(KEY_LOGGED_IN);
    }

    public void setLoggedIn(boolean loggedIn) {
        putBoolean(KEY_LOGGED_IN, loggedIn);
    }

    public String getToken() {
        return getString(KEY_TOKEN);
    }

    /**
     * A null data argument throws before either value is written, so the two keys never get out of
     * step from this call.
     */
    public void saveToken(RongYunTokenBean.DataBean data) {
        putString(KEY_TOKEN, data.getToken());
        putString(KEY_USER_ID, data.getUserId());
    }
}
