package com.gartavel.shop.module.account.bean;

import java.io.Serializable;

/**
 * Whether the user has a recommender (parent) bound.
 */
public class ParentIdBean implements Serializable {

    private boolean flag;

    public boolean isFlag() {
        return flag;
    }
}
