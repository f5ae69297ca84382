package com.gartavel.shop.module.find.bean;

import java.util.List;

/**
 * Gson model of GET sign/last_sign_form/{year}/{month}: the days of that month the user signed in.
 */
public class SignInDayBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Integer> day;

        public List<Integer> getDay() {
            return day;
        }
    }
}
