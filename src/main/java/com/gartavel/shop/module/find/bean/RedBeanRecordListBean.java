package com.gartavel.shop.module.find.bean;

import java.util.List;

/**
 * Gson model of GET sign/conversion_list: the user's gift exchanges, newest first.
 */
public class RedBeanRecordListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One exchange; status is the text "兑换中" while it waits for an address or delivery.
     */
    public static class DataBean {
        private int id;
        private String shop_name;
        private String shop_image;
        private String status;

        public int getId() {
            return id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_image() {
            return shop_image;
        }

        public String getStatus() {
            return status;
        }
    }
}
