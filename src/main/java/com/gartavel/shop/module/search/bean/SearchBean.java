/*
 * Serializable holder of four public string fields for the search page, with no logic.
 */
package com.gartavel.shop.module.search.bean;

import java.io.Serializable;

/**
 * 功能：搜索页面的bean
 */

public class SearchBean implements Serializable {
    public String name;
    public String imageUrl;
    public String mallId;
    public String attention;
}
