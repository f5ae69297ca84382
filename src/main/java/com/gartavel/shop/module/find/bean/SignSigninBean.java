package com.gartavel.shop.module.find.bean;

/**
 * Gson model of POST sign/sign_in: status false (with the reason in message) when the user has
 * already signed in today.
 */
public class SignSigninBean extends IsSuccessBean {
}
