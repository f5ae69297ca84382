/*
 * Parses bodies whose payload sits under a results node, ignoring any code field. A body without
 * results throws with "no data"; one with it is marked with keys.successCode and converted to
 * type.
 */
package com.gartavel.http.parser;

import com.gartavel.http.response.HttpResponse;
import com.gartavel.utils.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析 results 节点的响应参数解析类
 */

public class ResultsResponseParser<D> extends ResponseParser<D> {

    public ResultsResponseParser() {
        super(null);
    }

    public ResultsResponseParser(Class<?> type) {
        super(type);
    }

    @Override
    public void parseResponse(int code, String rawJson, HttpResponse<D> response) throws Exception {
        JSONObject json = new JSONObject(rawJson);
        response.rawJson = rawJson;
        if (!json.has("results")) {
            response.message = "no data";
            response.detail = "no data";
            throw new Exception(response.message);
        } else {
            // The body carries no code of its own, so the success code is set here for callers
            // that check it.
            response.code = keys.successCode;
            parseData(rawJson, json, response);
        }
    }

    @Override
    public void parseData(String rawJson, JSONObject json, HttpResponse<D> response) throws Exception {
        // An array becomes a list and an object a single bean; count is not set here, and any
        // other value leaves data unset.
        if (json.get("results") instanceof JSONArray) {
            List<D> data = JsonUtils.fromJsonList(json.getString("results"), type);
            response.data = data;
        } else if (json.get("results") instanceof JSONObject) {
            response.data = JsonUtils.fromJson(json.getString("results"), type);
        }
    }


}
