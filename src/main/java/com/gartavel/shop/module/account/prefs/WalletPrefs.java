package com.gartavel.shop.module.account.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.gartavel.shop.base.prefs.SharedPrefs;
import com.gartavel.shop.module.wallet.bean.WalletBean;
import com.google.gson.Gson;

/**
 * The last wallet read from the server, and whether a payment password is set:
 * "1" set, "0" not set, "" not known yet.
 */
public class WalletPrefs extends SharedPrefs {
    private static final String PREFS_NAME = "walletPrefs";
    private static final String KEY_WALLET = "wallet";
    private static final String KEY_PASSWORD_FLAG = "password_flag";

    public WalletPrefs(Context context) {
        super(context, PREFS_NAME);
    }

    public void saveWallet(WalletBean wallet) {
        if (wallet == null) {
            return;
        }
        putString(KEY_WALLET, new Gson().toJson(wallet));
        setPasswordSet(wallet.has_set_password);
    }

    /**
     * Never null: with no stored wallet, an empty one is returned.
     */
    public WalletBean getWallet() {
        String json = getString(KEY_WALLET);
        WalletBean wallet = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, WalletBean.class);
        return wallet != null ? wallet : new WalletBean();
    }

    public void setPasswordSet(boolean set) {
        putString(KEY_PASSWORD_FLAG, set ? "1" : "0");
    }

    public String getPasswordFlag() {
        return getString(KEY_PASSWORD_FLAG);
    }
}
