package com.gartavel.http.response;

import com.gartavel.http.entity.PageInfo;

import java.util.HashMap;

import retrofit2.Response;

/**
 * Envelope read by the parsers: {"code":"00", "returnCode":0, "data":{..}|[..], "meta":{"pagination":{"current_page",
 * "per_page","total_pages","total"}}}; errors carry a code other than "00" (or an HTTP error) and "message"/"errors".
 * body and content hold the raw JSON the server sent.
 */
public class HttpResponse<T> {
    public String code = "";
    public int returnCode;
    public String message = "";
    public String detail = "";
    public String error;
    public String body;
    public String content;
    public String rawJson;
    public Object data;
    public int count;
    public PageInfo pageInfo;
    public Throwable exception;
    public Response response;
    public HashMap<String, String> params;
    public String requestUrl;
    public String path;
    public int httpStatus;
}
