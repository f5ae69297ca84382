package com.gartavel.shop.module.orderhall.bean;

import java.io.Serializable;

/**
 * Reply to accepting an order: status 1 gives the share_url, 401 asks for membership, any other
 * status carries a message.
 */
public class LiuLiangStareBean implements Serializable {

    private int status;
    private String share_url;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getMessage() {
        return message;
    }
}
