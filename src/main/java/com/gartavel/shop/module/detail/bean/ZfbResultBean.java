package com.gartavel.shop.module.detail.bean;

/**
 * Gson model of the "result" text of an Alipay payment: its app-pay response carries the message
 * ("Success" when paid).
 */
public class ZfbResultBean {

    private PayResponse alipay_trade_app_pay_response;

    public PayResponse getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public static class PayResponse {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
