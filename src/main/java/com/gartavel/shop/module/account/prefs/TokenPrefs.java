/*
 * Persists only the access-token string of a TokenBean and builds a new TokenBean from it on every
 * read, so no other field of the bean survives a round trip.
 */
package com.gartavel.shop.module.account.prefs;

import android.content.Context;

import com.gartavel.shop.base.prefs.SharedPrefs;
import com.gartavel.shop.module.account.bean.TokenBean;

/**
 * The access token of the signed-in user, under the key "access_token".
 */
public class TokenPrefs extends SharedPrefs {
    private static final String PREFS_NAME = "tokenPrefs";
    public static final String KEY_ACCESS_TOKEN = "access_token";

    public TokenPrefs(Context context) {
        super(context, PREFS_NAME);
    }

    public void saveToken(TokenBean token) {
        // A null token stores an empty string, which overwrites the old token rather than keeping
        // it.
        putString(KEY_ACCESS_TOKEN, token == null ? "" : token.access_token);
    }

    public TokenBean getToken() {
        TokenBean token = new TokenBean();
        token.access_token = getString(KEY_ACCESS_TOKEN);
        return token;
    }
}
