/*
 * Serializable pair of public strings, a keyword and a URL.
 */
package com.gartavel.shop.module.search.bean;

import java.io.Serializable;

/**
 * 功能：热门关键字
 */

public class SearchHotKeyBean implements Serializable {
    public String url;
    public String keyword;
}
