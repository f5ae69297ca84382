/*
 * Serializable holder for one product order of the order hall, read only through getters. The
 * counters are ints, while share_amount, activity_end_time and flag are strings, so callers must
 * parse them before any arithmetic or comparison.
 */
package com.gartavel.shop.module.orderhall.bean;

import java.io.Serializable;

/**
 * A product order of the order hall: the product to share, its counters and the share reward.
 */
public class OrderhallProductBean implements Serializable {

    private int id;
    private int productid;
    private String title;
    private String image;
    private int review_count;
    private int forward_count;
    private String share_amount;
    private String activity_end_time;
    /**
     * flag is a String here, unlike the int flag of OrderLiuLiangBean, so checks on it must use
     * string equality.
     */
    private String flag;

    public int getId() {
        return id;
    }

    public int getProductid() {
        return productid;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getReview_count() {
        return review_count;
    }

    public int getForward_count() {
        return forward_count;
    }

    public String getShare_amount() {
        return share_amount;
    }

    public String getActivity_end_time() {
        return activity_end_time;
    }

    public String getFlag() {
        return flag;
    }
}
