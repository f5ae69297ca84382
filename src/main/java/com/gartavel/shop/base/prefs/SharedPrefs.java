/*
 * Thin wrapper over one private SharedPreferences file, with a single editor reused for every
 * write. Each put applies asynchronously, while clearAll and commit write synchronously; doubles
 * are kept as strings because the underlying store has no double type.
 */
package com.gartavel.shop.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public SharedPrefs(Context context, String prefsName) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.apply();
    }

    public void clearAll() {
        editor.clear().commit();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.apply();
    }

    public void putDouble(String key, double value) {
        // Stored as text, so 2.5 becomes "2.5", and getDouble parses it back.
        putString(key, String.valueOf(value));
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public long getLong(String key) {
        // Missing keys read as 1 here, unlike getInt, whose default is 0.
        return prefs.getLong(key, 1);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }


    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    /**
     * A missing key yields the empty string, which fails to parse and so returns 0, as does any
     * non-numeric text.
     */
    public double getDouble(String key) {
        String ds = getString(key);
        try {
            return Double.parseDouble(ds);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Writes any pending edits synchronously through the shared editor.
     */
    public void commit() {
        editor.commit();
    }
}
