/*
 * Maps a token response with Gson. The response holds a message, a status flag and a nested data
 * object with a code, a user id and a token. Each of the two classes has four static parsers: a
 * whole string read as one object, a whole string read as a list, the value under a named key of
 * an outer JSON object read as one object, and that keyed value read as a list. The keyed parsers
 * use org.json to pull the value out before Gson parses it.
 */
package com.gartavel.shop.module.login.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RongYunTokenBean {

    private String message;
    private boolean status;
    private DataBean data;

    public static RongYunTokenBean objectFromData(String str) {

        return new Gson().fromJson(str, RongYunTokenBean.class);
    }

    /**
     * Reads the value at key as a string with JSONObject.getString, then parses that string. If
     * str is not a JSON object or key is absent, the JSONException is printed and null is
     * returned.
     */
    public static RongYunTokenBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), RongYunTokenBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The anonymous TypeToken subclass keeps the ArrayList<RongYunTokenBean> element type at
     * runtime, so Gson builds beans rather than generic maps.
     */
    public static List<RongYunTokenBean> arrayRongYunTokenBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<RongYunTokenBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<RongYunTokenBean> arrayRongYunTokenBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<RongYunTokenBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On a JSONException this overload returns a new empty list, while the single-object keyed
        // overload returns null.
        return new ArrayList();
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Inner payload. Its parsers mirror the outer ones: the keyed forms give null or an empty list
     * on a JSONException.
     */
    public static class DataBean {

        private int code;
        private String userId;
        private String token;

        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public static DataBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), DataBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<DataBean> arrayDataBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DataBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<DataBean> arrayDataBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<DataBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList();
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
