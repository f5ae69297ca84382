/*
 * Produces lowercase hex MD5 digests of strings. It also produces a signature that hashes a fixed
 * prefix joined with the input's digest.
 */
package com.gartavel.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static String sign(String str) {
        // Two passes: the input is hashed first, and that hex digest is appended to the constant
        // and hashed again.
        return md5("<MD5_SIGN_SALT>" + md5(str));
    }

    public static String md5(String str) {
        // Null or empty input yields "" without hashing.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");

            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            byte[] bytes = md5.digest(str.getBytes());
            String result = "";
            for (byte b : bytes) {
                String temp = Integer.toHexString(b & 0xff);
                // Pads single-digit bytes, for example 0x0a gives "a" and then "0a", so the result
                // is always 32 characters.
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

}
