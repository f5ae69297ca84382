/*
 * String constants for two-character response codes and for JSON key names of the response
 * envelope and its pagination fields.
 */
package com.gartavel.http.constant;

/**
 * 响应参数常量
 */

public class ResponseConstants {

    /**
     * PagedResponseParser compares against CODE_00 for success, and ObjectResponseParser sets
     * CODE_03 for a body that doesn't start with '{'.
     */
    public static final String CODE_00 = "00"; // 成功
    public static final String CODE_01 = "01";
    public static final String CODE_02 = "02";
    public static final String CODE_03 = "03";
    public static final String CODE_04 = "04";
    public static final String CODE_05 = "05";


    public static final String KEY_CODE = "code";
    public static final String KEY_RETURN_CODE = "returnCode";
    public static final String KEY_DATA = "data";
    public static final String KEY_META = "meta";
    public static final String KEY_PAGINATION = "pagination";

    public static final String KEY_TOTAL_PAGES = "total_pages";
    public static final String KEY_CURRENT_PAGE = "current_page";
    public static final String KEY_PER_PAGE = "per_page";
    public static final String KEY_TOTAL = "total";
    public static final String KEY_LIST = "list";

}
