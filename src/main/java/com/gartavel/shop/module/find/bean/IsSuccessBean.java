package com.gartavel.shop.module.find.bean;

/**
 * Gson model of a plain yes/no reply: a boolean status and a message. The find replies that carry
 * data extend it.
 */
public class IsSuccessBean {

    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
