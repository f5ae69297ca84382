/*
 * Serializable shop search result made of public string fields and a product list that starts as
 * an empty list rather than null.
 */
package com.gartavel.shop.module.search.bean;

import com.gartavel.shop.module.home.bean.HomeListBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能：店铺搜索结果展示
 */
public class SearchMallBean implements Serializable {
    public ArrayList<HomeListBean> product = new ArrayList<>();
    public String name;
    public String id;
    public String type;
    public String sold;
    public String attention;
    public String logo_url;
}
