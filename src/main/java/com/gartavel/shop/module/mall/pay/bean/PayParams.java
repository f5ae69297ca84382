/*
 * Serializable holder for the parameters of a payment request, such as channel, amount, order
 * number and signature. Its copy method duplicates part of them.
 */
package com.gartavel.shop.module.mall.pay.bean;

import java.io.Serializable;

public class PayParams implements Serializable {
    public int payType;
    public String title;//商品标题

    public String payChannel;
    public String body;
    public String outTradeNo;
    public String productId;
    public double amount;
    public String notifyUrl;
    public String returnUrl;
    public String orderNo;
    public String remark;

    public String appId;
    public String extra;//additional params.
    public String sign;//the whole params sign.
    public String orderType;
    public String couponId;
    public int count;//要购买的数量。

    public boolean submitted = false;

    public PayParams() {
        remark = "";
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Builds a new PayParams and carries over payType, title, notifyUrl, body, outTradeNo,
     * productId, amount, orderNo, remark, payChannel and sign. Every other field keeps the default
     * that a fresh instance gets.
     */
    public PayParams copy() {
        PayParams copy = new PayParams();
        copy.payType = this.payType;
        copy.title = this.title;

        copy.notifyUrl = this.notifyUrl;
        copy.body = this.body;
        copy.outTradeNo = this.outTradeNo;
        copy.productId = this.productId;
        copy.amount = this.amount;
        copy.orderNo = this.orderNo;
        copy.remark = this.remark;

        copy.payChannel = this.payChannel;
        copy.sign = this.sign;
        return copy;
    }
}
