package com.gartavel.utils;

import com.google.gson.Gson;

/**
 * The one Gson instance the app parses server JSON with.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
