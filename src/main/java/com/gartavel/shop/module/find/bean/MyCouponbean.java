package com.gartavel.shop.module.find.bean;

import java.io.Serializable;

/**
 * A coupon of the user: its name, the amount taken off (value) and the order amount it needs
 * (min_amount). Both amounts are strings with two decimals, such as "10.00".
 */
public class MyCouponbean implements Serializable {

    private int id;
    private String stamp_name;
    private String value;
    private String min_amount;

    public int getId() {
        return id;
    }

    public String getStamp_name() {
        return stamp_name;
    }

    public String getValue() {
        return value;
    }

    public String getMin_amount() {
        return min_amount;
    }
}
