/*
 * Parses a message-and-status pair from JSON text and creates a new default Gson for each call.
 * The factories read either the whole string or the value under a key of a top-level object,
 * producing a single bean or a typed list.
 */
package com.gartavel.shop.module.shopcart.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusBean {
    private String message;
    private int status;

    public static StatusBean objectFromData(String str) {
        Gson gson = new Gson();
        return  gson.fromJson(str, StatusBean.class);
    }

    /**
     * A JSONException from bad outer JSON or a missing key is printed and returns null.
     */
    public static StatusBean objectFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.getString(key), StatusBean.class);
        } catch (JSONException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    public static List<StatusBean> arrayStatusBeanFromData(String str) {
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<StatusBean>>() {
        }.getType();
        return gson.fromJson(str, listType);
    }

    /**
     * Here the same failure returns an empty list instead of null, so a failed lookup can be
     * iterated directly.
     */
    public static List<StatusBean> arrayStatusBeanFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<StatusBean>>() {
            }.getType();
            return gson.fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e2) {
            e2.printStackTrace();
            return new ArrayList();
        }
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
