package com.gartavel.shop.module.orderhall.bean;

import java.io.Serializable;

/**
 * An industry tab of the flow order hall; its id is sent as price_id.
 */
public class FlowIndustryBean implements Serializable {

    private int id;
    private String industry;

    public int getId() {
        return id;
    }

    public String getIndustry() {
        return industry;
    }
}
