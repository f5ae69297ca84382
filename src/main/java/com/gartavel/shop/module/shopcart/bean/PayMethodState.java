/*
 * Deserialises a payment-method status response from JSON text with the shared Gson from
 * GsonUtils; the wrapper's data object carries a single int status. Each class offers four static
 * factories, for a single object or a list, each read either from the whole string or from the
 * value under a given key of a top-level JSON object. The keyed variants first parse with org.json
 * and then hand that value's text to Gson.
 */
package com.gartavel.shop.module.shopcart.bean;

import com.google.gson.reflect.TypeToken;
import com.gartavel.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PayMethodState {
    private DataBean data;

    public static PayMethodState objectFromData(String str) {
        return GsonUtils.getGson().fromJson(str, PayMethodState.class);
    }

    /**
     * A malformed outer JSON or a missing key raises JSONException, which is printed and turned
     * into a null result, so callers must null-check.
     */
    public static PayMethodState objectFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            return GsonUtils.getGson().fromJson(jsonObject.getString(key), PayMethodState.class);
        } catch (JSONException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    public static List<PayMethodState> arrayPayMethodStateFromData(String str) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // PayMethodState elements instead of untyped maps.
        Type listType = new TypeToken<ArrayList<PayMethodState>>() {
        }.getType();
        return GsonUtils.getGson().fromJson(str, listType);
    }

    public static List<PayMethodState> arrayPayMethodStateFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<PayMethodState>>() {
            }.getType();
            return GsonUtils.getGson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e2) {
            e2.printStackTrace();
            // Unlike the single-object variant, a JSONException here yields an empty list rather
            // than null.
            return new ArrayList();
        }
    }

    public DataBean getData() {
        return this.data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested payload whose only field is status; it repeats the same factory pattern so it can
     * also be parsed on its own.
     */
    public static class DataBean {
        private int status;

        public static DataBean objectFromData(String str) {
            return GsonUtils.getGson().fromJson(str, DataBean.class);
        }

        public static DataBean objectFromData(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                return GsonUtils.getGson().fromJson(jsonObject.getString(key), DataBean.class);
            } catch (JSONException e2) {
                e2.printStackTrace();
                return null;
            }
        }

        public static List<DataBean> arrayDataBeanFromData(String str) {
            Type listType = new TypeToken<ArrayList<DataBean>>() {
            }.getType();
            return GsonUtils.getGson().fromJson(str, listType);
        }

        public static List<DataBean> arrayDataBeanFromData(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<DataBean>>() {
                }.getType();
                return GsonUtils.getGson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e2) {
                e2.printStackTrace();
                return new ArrayList();
            }
        }

        public int getStatus() {
            return this.status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
