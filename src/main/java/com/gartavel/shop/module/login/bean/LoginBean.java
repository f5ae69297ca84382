/*
 * Holds the fields of a login response as public serializable strings; type records which sign-in
 * route was used, and isFacebook and isGoogle compare it with the constants, returning false when
 * type is null.
 */
package com.gartavel.shop.module.login.bean;

import java.io.Serializable;

/**
 * 登录返回的bean
 */
public class LoginBean implements Serializable {
    static final long serialVersionUID = 6504457168081505204L;
    public String status;
    public String message;
    public String token;
    public String username;
    public String pwd;
    public String email;
    public String user_id;
    public String type;     //@see TYPE_NORMAL @see TYPE_FACEBOOK @see TYPE_GOOGLE

    public static final String TYPE_NORMAL = "normal";
    public static final String TYPE_FACEBOOK = "facebook";
    public static final String TYPE_GOOGLE = "google";

    public boolean isFacebook() {
        return TYPE_FACEBOOK.equals(type);
    }

    public boolean isGoogle() {
        return TYPE_GOOGLE.equals(type);
    }
}
