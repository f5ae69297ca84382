package com.gartavel.shop.module.account.bean;

import java.io.Serializable;

/**
 * The token the server issues at login.
 */
public class TokenBean implements Serializable {
    public String access_token;
}
