/*
 * Maps the whole response body, not a data node, onto type. A body starting with '{' is marked
 * with keys.successCode and converted; any other body gets CODE_03 and no data.
 */
package com.gartavel.http.parser;

import static com.gartavel.http.constant.ResponseConstants.CODE_03;

import com.gartavel.http.response.HttpResponse;
import com.gartavel.utils.JsonUtils;

import org.json.JSONObject;

/**
 * 对象响应参数解析类：整个响应 json 直接转为 bean
 */

public class ObjectResponseParser<D> extends ResponseParser<D> {


    @Override
    public ResponseParser setType(Class<?> type) {
        return withType(type);
    }


    /**
     * The no-arg form leaves type null until withType or setType is called.
     */
    public ObjectResponseParser() {
        super(null);
    }

    public ObjectResponseParser(Class<?> type) {
        super(type);
    }

    public ObjectResponseParser withType(Class<?> type) {
        this.type = type;
        return this;
    }


    @Override
    public void parseResponse(int code, String rawJson, HttpResponse<D> response) throws Exception {
        JSONObject json = new JSONObject(rawJson);
        response.rawJson = rawJson;
        if (rawJson == null || !rawJson.startsWith("{")) {
            response.code = CODE_03;
        } else {
            response.code = keys.successCode;
            parseData(rawJson, json, response);
        }

    }

    @Override
    public void parseData(String rawJson, JSONObject json, HttpResponse<D> response) {
        if (type != null) {
            // The JSONObject is serialized back to text and the full object is converted; a null
            // type leaves data unset.
            response.data = JsonUtils.fromJson(json.toString(), type);
        }
    }

}
