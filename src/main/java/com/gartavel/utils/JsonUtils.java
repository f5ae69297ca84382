package com.gartavel.utils;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON to beans and back, with the shared Gson.
 */
public class JsonUtils {

    public static <T> T fromJson(String json, Type type) {
        return GsonUtils.getGson().fromJson(json, type);
    }

    public static <T> List<T> fromJsonList(String json, Class<?> elementType) {
        return GsonUtils.getGson().fromJson(json, TypeToken.getParameterized(List.class, elementType).getType());
    }

    public static String toJson(Object object) {
        return GsonUtils.getGson().toJson(object);
    }

    /**
     * Reads a list from element, or from its member key when element is an object (e.g. {"data":[..]}).
     */
    public static <T> List<T> parseList(JsonElement element, Class<T> elementType, String key) {
        return GsonUtils.getGson().fromJson(member(element, key), TypeToken.getParameterized(List.class, elementType).getType());
    }

    /**
     * Reads one object from element, or from its member key when element holds it (e.g. {"data":{..}}).
     */
    public static Object parseObject(JsonElement element, Type type, String key) {
        return GsonUtils.getGson().fromJson(member(element, key), type);
    }

    private static JsonElement member(JsonElement element, String key) {
        if (element != null && element.isJsonObject() && element.getAsJsonObject().has(key)) {
            return element.getAsJsonObject().get(key);
        }
        return element;
    }
}
