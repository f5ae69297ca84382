/*
 * Plain holder for a viewed product: a Long id and the product's text, image and price fields, all
 * kept as strings, with a public no-arg constructor.
 */
package com.gartavel.database.model;

/**
 * A product the user looked at (table PRODUCT_HISTORY).
 */
public class ProductHistoryBean {
    public Long id;
    public String productsId;
    public String title;
    public String longTitle;
    public String description;
    public String imageUrl;
    public String imageWidth;
    public String imageHeight;
    public String discountPrice;
    public String price;
    public String addTime;

    public ProductHistoryBean() {
    }
}
