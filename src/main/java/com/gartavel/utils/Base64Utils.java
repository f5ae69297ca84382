/*
 * Thin wrappers over android.util.Base64. Encoding uses NO_WRAP, so the result holds no line
 * breaks.
 */
package com.gartavel.utils;

import android.util.Base64;

public class Base64Utils {

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
