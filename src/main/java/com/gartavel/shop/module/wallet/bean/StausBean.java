package com.gartavel.shop.module.wallet.bean;

/**
 * Gson model of a reply that carries a numeric status (1 = done) and a message.
 */
public class StausBean {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
