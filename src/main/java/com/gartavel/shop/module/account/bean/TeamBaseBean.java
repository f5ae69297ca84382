package com.gartavel.shop.module.account.bean;

import com.google.gson.JsonElement;

import java.io.Serializable;

/**
 * The team reply; data holds the member list, parsed by the caller.
 */
public class TeamBaseBean implements Serializable {

    private JsonElement data;

    public JsonElement getData() {
        return data;
    }
}
