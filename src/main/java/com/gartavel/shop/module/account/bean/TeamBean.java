package com.gartavel.shop.module.account.bean;

import java.io.Serializable;

/**
 * A member of the user's team; state 1 is a paid member.
 */
public class TeamBean implements Serializable {

    private String name;
    private String phone;
    private int state;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getState() {
        return state;
    }
}
