/*
 * Plain serializable carousel entry; the banner click handler reads product_id and url, and the
 * image loader reads image.
 */
package com.gartavel.shop.module.home.bean;

import java.io.Serializable;

public class HomeBannerBean implements  Serializable{

    public String display;
    public String image;
    public String title;
    public String type;
    public String url;
    public String product_id;

    public String description;
    public int id;
}
