package com.gartavel.shop.module.find.bean;

import java.util.List;

/**
 * Gson model of GET sign/sign_shops: the gifts earned by signing in on enough days in a row.
 */
public class SignSigninshopsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String image;
        private String sign_months;
        private String term;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getSign_months() {
            return sign_months;
        }

        public String getTerm() {
            return term;
        }
    }
}
