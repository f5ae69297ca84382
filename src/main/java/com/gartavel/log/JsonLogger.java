/*
 * Pretty-prints a JSON object or array with four-space indentation and puts the caller header line
 * above it. It then writes each line as its own debug entry under one tag; text that is not JSON
 * is logged as given.
 */
package com.gartavel.log;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonLogger {
    public static void printJson(String tag, String msg, String headString) {

        String message;

        try {
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                message = jsonObject.toString(4);
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                message = jsonArray.toString(4);
            } else {
                message = msg;
            }
        } catch (JSONException e) {
            message = msg;
        }


        message = headString + NLog.LINE_SEPARATOR + message;
        String[] lines = message.split(NLog.LINE_SEPARATOR);
        for (String line : lines) {
            Log.d(tag, line);
        }
    }
}
