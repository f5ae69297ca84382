/*
 * Plain serializable holder of payment parameter strings, one public field per value, with no
 * logic of its own.
 */
package com.gartavel.shop.module.pay.bean;

import java.io.Serializable;

/**
 * 微信支付参数
 */
public class TenpayInfo implements Serializable {
    public String appid;
    public String partnerid;
    public String pkg;
    public String prepayid;
    public String timestamp;
    public String noncestr;
    public String sign;
    public String outtradeno;
}
