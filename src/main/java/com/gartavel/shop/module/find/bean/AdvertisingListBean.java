package com.gartavel.shop.module.find.bean;

import java.util.List;

/**
 * Gson model of the user's advertisements (GET advertising). An advertisement with status 0 is not
 * offered for an envelope.
 */
public class AdvertisingListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private int status;
        private List<String> image_list;
        private String updated_at;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getStatus() {
            return status;
        }

        public List<String> getImage_list() {
            return image_list;
        }

        public String getUpdated_at() {
            return updated_at;
        }
    }
}
