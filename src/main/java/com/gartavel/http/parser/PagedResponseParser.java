/*
 * Parses responses whose data node carries both the paging numbers and the item list.
 * parseResponse treats CODE_00 as success and calls parseData. parseData builds a PageInfo from
 * fields inside data and converts the list node with elementType. Any other code builds an error
 * message and throws.
 */
package com.gartavel.http.parser;

import static com.gartavel.http.constant.ResponseConstants.CODE_00;

import android.text.TextUtils;

import com.gartavel.http.response.HttpResponse;
import com.gartavel.http.entity.PageInfo;
import com.gartavel.utils.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分页请求响应参数解析类：data 节点中包含分页信息和列表
 */

public class PagedResponseParser<D> extends ResponseParser<D> {

    public PagedResponseParser() {
    }

    /**
     * One class serves as both type and element type; the no-arg constructor leaves elementType
     * null.
     */
    public PagedResponseParser(Class<?> type) {
        super(type);
        elementType = type;
    }


    @Override
    public void parseResponse(int code, String rawJson, HttpResponse<D> response) throws Exception {
        JSONObject json = new JSONObject(rawJson);
        response.code = json.optString(keys.codeKey);
        response.returnCode = json.optInt(keys.returnCodeKey);
        response.rawJson = rawJson;
        // Success is tested against the fixed CODE_00, not keys.successCode, so custom keys don't
        // change the success check here.
        if (CODE_00.equals(response.code)) {
            parseData(rawJson, json, response);
        } else {
            // Lookup order: top-level message; otherwise the data text, or, when that starts with
            // '{', its info or message, else "Server error". Unlike ListResponseParser there is no
            // 401 logout, and detail gets the message rather than the raw body.
            String msg;
            if (!json.has("message")) {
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
            } else {
                msg = json.optString("message");
            }
            response.message = msg;
            response.detail = msg;

            throw new Exception(response.message);
        }

    }

    @Override
    public void parseData(String rawJson, JSONObject json, HttpResponse<D> response) throws Exception {
        if (!json.has(keys.dataKey)) {
            return;
        }
        JSONObject data = json.optJSONObject(keys.dataKey);
        // data must be an object; an array or a string leaves both pageInfo and data unset.
        if (data == null) {
            return;
        }

        // Missing paging fields read as 0 through optInt.
        int currentPage = data.optInt(keys.currentPageKey);
        int perPage = data.optInt(keys.perPageKey);
        int totalPage = data.optInt(keys.totalPagesKey);
        int total = data.optInt(keys.totalKey);

        PageInfo pageInfo = new PageInfo();
        pageInfo.setCurrentPage(currentPage);
        pageInfo.setPerPage(perPage);
        pageInfo.setTotalPages(totalPage);
        pageInfo.setTotal(total);

        response.pageInfo = pageInfo;
        if (data.has(keys.listKey) && elementType != null) {
            if (data.get(keys.listKey) instanceof JSONArray) {
                String listString = data.getString(keys.listKey);
                if (TextUtils.isEmpty(listString)) {
                    listString = "[]";
                }
                List<D> list = JsonUtils.fromJsonList(listString, elementType);
                if (list != null) {
                    response.count = list.size();
                }
                response.data = list;
            } else if (data.get(keys.listKey) instanceof JSONObject) {
                response.data = JsonUtils.fromJson(data.getString(keys.listKey), elementType);
            }

        } else {
            // Reached when the list node is missing or elementType is null; data becomes whatever
            // JsonUtils returns for an empty array, and count becomes its size.
            List<D> list = JsonUtils.fromJsonList("[]", elementType);
            if (list != null) {
                response.count = list.size();
            }
            response.data = list;
        }


    }


}
