/*
 * Base parser that turns a raw JSON response into fields of an HttpResponse. parseResponse reads
 * code and returnCode by the names held in keys. It then calls parseData when the code matches
 * keys.successCode, or parseError otherwise, which always throws. Subclasses override these steps;
 * type is the class the payload converts to and elementType the item class for list payloads.
 */
package com.gartavel.http.parser;

import com.gartavel.http.core.ResponseKeys;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.http.exception.ServerHttpException;
import com.gartavel.utils.JsonUtils;
import com.gartavel.utils.StringUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 基本的请求响应参数解析类
 */

public class ResponseParser<D> {

    /**
     * 解析的主数据类类型
     */
    protected Class<?> type = null;

    /**
     * 对于列表，解析数据的元素类类型
     */
    protected Class<?> elementType = null;

    /**
     * Never null: setKeys swaps a null argument for a fresh default.
     */
    protected ResponseKeys keys = new ResponseKeys();


    public ResponseParser(Class<?> type, Class<?> elementType) {
        this.type = type;
        this.elementType = elementType;
    }

    public ResponseParser(Class<?> type) {
        this.type = type;
    }


    /**
     * Delegates to the one-argument constructor, so type and elementType both start null.
     */
    public ResponseParser() {
        this(null);
    }


    public Class<?> getType() {
        return type;
    }

    public ResponseParser setType(Class<?> type) {
        this.type = type;
        return this;
    }

    public Class<?> getElementType() {
        return elementType;
    }

    public ResponseParser setElementType(Class<?> elementType) {
        this.elementType = elementType;
        return this;
    }

    public ResponseKeys getKeys() {
        return keys;
    }

    public ResponseParser setKeys(ResponseKeys keys) {
        this.keys = (keys == null ? new ResponseKeys() : keys);
        return this;
    }

    public void parseResponse(int code, String rawJson, HttpResponse<D> response) throws Exception {
        JSONObject json = new JSONObject(rawJson);
        // optString returns "" for a missing code, so the comparison below is null-safe;
        // returnCode becomes 0 when absent.
        response.code = json.optString(keys.codeKey);
        response.returnCode = json.optInt(keys.returnCodeKey);
        response.rawJson = rawJson;
        if (response.code.equals(keys.successCode)) {
            parseData(rawJson, json, response);
        } else {
            parseError(code, rawJson, json, response);
        }
    }

    public void parseData(String rawJson, JSONObject json, HttpResponse<D> response) throws Exception {
        response.rawJson = rawJson;
        // Fallback when there is no data node or no type: if type is set and the body starts with
        // '{', the whole body is converted to type; otherwise data stays unset.
        if (!json.has(keys.dataKey) || type == null) {
            if (!StringUtils.isEmpty(rawJson) && type != null) {
                if (rawJson.substring(0, 1).equals("{")) {
                    response.data = JsonUtils.fromJson(rawJson, type);
                }
            }
            return;
        }

        // An array becomes a typed list with count set to its size, an object becomes a single
        // bean; a string or null data value leaves data unset.
        if (json.get(keys.dataKey) instanceof JSONArray) {
            List<D> data = JsonUtils.fromJsonList(json.getString(keys.dataKey), type);
            if (data != null) {
                response.count = data.size();
            }
            response.data = data;
        } else if (json.get(keys.dataKey) instanceof JSONObject) {
            response.data = JsonUtils.fromJson(json.getString(keys.dataKey), type);
        }

    }

    public void parseError(int code, String rawJson, JSONObject json, HttpResponse<D> response) throws Exception {

        // Lookup order: top-level message; else the data value as text, and if it starts with '{',
        // the first present of its info, message, msg, errorMsg or data fields, else "Server
        // error". A missing data node gives an empty message.
        String msg;
        if (json.has("message")) {
            msg = json.optString("message");

        } else {
            msg = json.optString(keys.dataKey);
            if (msg.startsWith("{")) {
                JSONObject data = json.optJSONObject(keys.dataKey);
                if (data != null && data.has("info")) {
                    msg = data.optString("info");
                } else if (data != null && data.has("message")) {
                    msg = data.optString("message");
                } else if (data != null && data.has("msg")) {
                    msg = data.optString("msg");
                } else if (data != null && data.has("errorMsg")) {
                    msg = data.optString("errorMsg");
                } else if (data != null && data.has("data")) {
                    msg = data.optString("data");
                } else {
                    msg = "Server error";
                }
            }
        }

        // 拼接 errors 节点中的各项错误信息
        String errors = "";
        // errors is read as a map from field to a list of strings, each list appended on its own
        // line; e.g. message "Bad" with {"name":["required","too short"]} gives "Bad\n [required,
        // too short]".
        if (json.has("errors")) {
            HashMap<String, List<String>> errMap = JsonUtils.fromJson(json.getString("errors"), HashMap.class);
            Iterator<String> keyit = errMap.keySet().iterator();
            while (keyit.hasNext()) {
                String key = keyit.next();
                List<String> value = errMap.get(key);
                String s = Arrays.toString(value.toArray(new String[]{}));
                errors += "\n " + s;
            }
        }

        response.message = msg + errors;
        response.detail = rawJson;
        // Throws ServerHttpException, whereas the ListResponseParser override throws a plain
        // Exception.
        throw new ServerHttpException(response.message);
    }


}
