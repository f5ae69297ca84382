package com.gartavel.shop.module.find.bean;

/**
 * Gson model of POST sign/sign_in: status false (with the reason in message) when the user has
 * already signed in today.
 */
public class SignSigninBean {

    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
