/*
 * Names the JSON keys and the success code used by the parser and subscribers. A task can override
 * the defaults through setConfig.
 */
package com.gartavel.http.core;

public class ResponseKeys {
    public String successCode = "00";
    public String codeKey = "code";
    public String returnCodeKey = "returnCode";
    public String dataKey = "data";
    public String metaKey = "meta";
    public String paginationKey = "pagination";
    public String totalPagesKey = "total_pages";
    public String totalKey = "total";
    public String listKey = "list";
    public String currentPageKey = "current_page";
    public String perPageKey = "per_page";
}
