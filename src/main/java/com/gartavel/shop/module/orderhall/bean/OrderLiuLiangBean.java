package com.gartavel.shop.module.orderhall.bean;

import java.io.Serializable;

/**
 * A flow (traffic) order of the order hall. get_price, when present, holds the price that
 * replaces price in the estimated earnings.
 */
public class OrderLiuLiangBean implements Serializable {

    private int id;
    private String title;
    private String image;
    private String content;
    private int review_count;
    private int price;
    private int flag;
    private GetPriceBean get_price;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public int getReview_count() {
        return review_count;
    }

    public int getPrice() {
        return price;
    }

    public int getFlag() {
        return flag;
    }

    public GetPriceBean getGet_price() {
        return get_price;
    }

    public static class GetPriceBean implements Serializable {
        private int price;

        public int getPrice() {
            return price;
        }
    }
}
