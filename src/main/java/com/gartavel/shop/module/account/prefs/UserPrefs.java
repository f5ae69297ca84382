package com.gartavel.shop.module.account.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.gartavel.shop.base.prefs.SharedPrefs;
import com.gartavel.shop.module.account.bean.UserBean;
import com.google.gson.Gson;

/**
 * The signed-in user, stored as JSON. isLogin inside it is the logged-in flag.
 */
public class UserPrefs extends SharedPrefs {
    private static final String PREFS_NAME = "userPrefs";
    private static final String KEY_USER = "user";

    public UserPrefs(Context context) {
        super(context, PREFS_NAME);
    }

    /**
     * Never null: with no stored user, a logged-out empty user is returned.
     */
    public UserBean getUser() {
        UserBean user = parse(getString(KEY_USER));
        return user != null ? user : new UserBean();
    }

    /**
     * Stores the user as it is; a null user clears the stored one.
     */
    public void saveUser(UserBean user) {
        putString(KEY_USER, user == null ? "" : new Gson().toJson(user));
    }

    public void setLoggedIn(boolean loggedIn) {
        UserBean user = getUser();
        user.isLogin = loggedIn;
        saveUser(user);
    }

    /**
     * Replaces a missing or unreadable stored user with a logged-out empty one.
     */
    public void verifyOrDefault() {
        if (parse(getString(KEY_USER)) == null) {
            saveUser(new UserBean());
        }
    }

    private static UserBean parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, UserBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
