package com.gartavel.shop.module.shopcart.bean;

/**
 * A product suggested under the cart and in the shop tab's guess-you-like grid.
 */
public class CartGuessLikeBean {
    private int id;
    private String title;
    private String image_url;
    private String price;
    private String discount_price;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount_price() {
        return discount_price;
    }
}
