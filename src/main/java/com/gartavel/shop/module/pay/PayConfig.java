/*
 * Static payment settings: appId and appSecret can be reassigned, while mchId and partnerKey are
 * fixed constants.
 */
package com.gartavel.shop.module.pay;

public class PayConfig {
    // 公众账号ID
    public static String appId = "YOUR_WECHAT_APP_ID";
    // 商户号
    public static final String mchId = "YOUR_MCH_ID";
    // 商户密钥
    public static final String partnerKey = "";
    // 应用对应的凭证
    public static String appSecret = "YOUR_WECHAT_APP_SECRET";
}
