package com.gartavel.shop.module.wallet.bean;

/**
 * Gson model of the user's wallet (GET and PATCH wallet): the balance (amount), the frozen amount
 * (dj_amount), both as text with two decimals, whether a payment password is set, and the Alipay
 * account for withdrawals ("" when none).
 */
public class WalletBean {

    public String amount;
    public String dj_amount;
    public boolean has_set_password;
    public String zfbaccount;
}
