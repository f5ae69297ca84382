/*
 * Parses a response envelope whose code field decides between success and error, taking paging
 * numbers from the meta and pagination nodes named in keys and the payload from the data node.
 * parseResponse reads code and returnCode, then passes the parsed JSONObject to parseData on
 * success or to parseError, which always throws, otherwise. The with* methods change this parser
 * and return it for chaining, and the overridden setters route through them.
 */
package com.gartavel.http.parser;

import com.gartavel.http.response.HttpResponse;
import com.gartavel.http.entity.PageInfo;
import com.gartavel.constants.UserSession;
import com.gartavel.utils.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分页请求响应参数解析类
 */

public class ListResponseParser<D> extends ResponseParser<D> {


    @Override
    public ResponseParser setElementType(Class<?> elementType) {
        return withElementType(elementType);
    }

    @Override
    public ResponseParser setType(Class<?> type) {
        return withType(type);
    }

    public ListResponseParser() {
    }

    public ListResponseParser(Class<?> type) {
        super(type);
    }


    public ListResponseParser(Class<?> type, Class<?> elementType) {
        super(type, elementType);
    }

    public ListResponseParser withType(Class<?> type) {
        this.type = type;
        return this;
    }

    public ListResponseParser withElementType(Class<?> elementType) {
        this.elementType = elementType;
        return this;
    }

    @Override
    public void parseResponse(int code, String rawJson, HttpResponse<D> response) throws Exception {
        JSONObject json = new JSONObject(rawJson);
        // optString gives "" for a missing code, so the equals call below never sees null.
        response.code = json.optString(keys.codeKey);
        response.returnCode = json.optInt(keys.returnCodeKey);
        response.rawJson = rawJson;
        if (response.code.equals(keys.successCode)) {
            parseData(rawJson, json, response);
        } else {
            parseError(code, rawJson, json, response);
        }
    }


    @Override
    public void parseData(String rawJson, JSONObject json, HttpResponse<D> response) throws Exception {
        response.rawJson = rawJson;
        // Without a data node nothing is set, not even pageInfo.
        if (!json.has(keys.dataKey)) {
            return;
        }

        // meta 中的 pagination 分页信息
        JSONObject metaObject = json.optJSONObject(keys.metaKey);
        // pageInfo is only set when meta holds a pagination object; missing numeric fields become
        // 0 through optInt.
        if (metaObject != null && metaObject.optJSONObject(keys.paginationKey) != null) {
            PageInfo pageInfo = new PageInfo();
            JSONObject meta = json.optJSONObject(keys.metaKey);
            JSONObject pagination = meta.optJSONObject(keys.paginationKey);

            int currentPage = pagination.optInt(keys.currentPageKey);
            int perPage = pagination.optInt(keys.perPageKey);
            int totalPage = pagination.optInt(keys.totalPagesKey);
            int total = pagination.optInt(keys.totalKey);
            pageInfo.setCurrentPage(currentPage);
            pageInfo.setPerPage(perPage);
            pageInfo.setTotalPages(totalPage);
            pageInfo.setTotal(total);

            response.pageInfo = pageInfo;
        }

        // A null type stops here, leaving pageInfo set but data untouched.
        if (!json.has(keys.dataKey) || type == null) {
            return;
        }
        // An array becomes a typed list with count set to its size, an object becomes a single
        // bean, and any other value such as a string leaves data unset.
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

    /**
     * Message lookup: top-level message first; otherwise the data value as text, and if that text
     * starts with '{', its info, then its message, else "Server error". E.g.
     * {"code":"01","data":{"info":"Expired"}} yields "Expired".
     */
    @Override
    public void parseError(int code, String rawJson, JSONObject json, HttpResponse<D> response) throws Exception {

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
                } else {
                    msg = "Server error";
                }
            }
        }


        // An HTTP 401 status also logs out the user session before the exception is thrown.
        if (code == 401) {
            UserSession.getInstance().logout();
        }
        response.message = msg;
        response.detail = rawJson;
        // Ends in a plain Exception carrying the message, after message and the raw body as detail
        // have been set on the response.
        throw new Exception(response.message);
    }
}
