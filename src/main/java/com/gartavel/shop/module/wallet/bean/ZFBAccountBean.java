package com.gartavel.shop.module.wallet.bean;

/**
 * Gson model of the Alipay account kept with the wallet: the account and its holder's name.
 */
public class ZFBAccountBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String zfbaccount;

        public String getName() {
            return name;
        }

        public String getZfbaccount() {
            return zfbaccount;
        }
    }
}
