package com.gartavel.constants;

import com.gartavel.App;
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.account.prefs.TokenPrefs;
import com.gartavel.shop.module.account.prefs.UserPrefs;

/**
 * The signed-in user and token, read from the prefs. userId holds the cart item count, which the
 * cart badge shows.
 */
public class UserSession {

    private static final UserSession instance = new UserSession();

    private int userId;

    public static UserSession getInstance() {
        return instance;
    }

    public String getAccessToken() {
        return new TokenPrefs(App.getInstance()).getString(TokenPrefs.KEY_ACCESS_TOKEN);
    }

    public UserBean getUser() {
        return new UserPrefs(App.getInstance()).getUser();
    }

    /**
     * Marks the stored user as logged out and drops the access token.
     */
    public void logout() {
        new UserPrefs(App.getInstance()).setLoggedIn(false);
        new TokenPrefs(App.getInstance()).putString(TokenPrefs.KEY_ACCESS_TOKEN, "");
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
