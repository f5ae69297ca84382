package com.gartavel.shop.module.order.bean;

import java.io.Serializable;

/**
 * One status tab: its title, the status id it lists and the count shown as the tab's badge.
 */
public class AfterSaleCountBean implements Serializable {
    public String status_name;
    public int status_id;
    public String count;

    public AfterSaleCountBean(String status_name, int status_id, String count) {
        this.status_name = status_name;
        this.status_id = status_id;
        this.count = count;
    }
}
