package com.gartavel.shop.module.account.bean;

/**
 * The user as the server sends it (GET user, login), plus isLogin, which only the app sets.
 */
public class UserBean {
    public String id;
    public String name;
    public String phone;
    public String avatar;
    public boolean bound_phone;
    public boolean is_membership;
    public boolean isLogin;
}
