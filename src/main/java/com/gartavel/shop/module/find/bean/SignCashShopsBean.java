package com.gartavel.shop.module.find.bean;

import java.util.List;

/**
 * Gson model of GET sign/cash_shops: the gifts bought with red beans (conversion) in the exchange
 * mall.
 */
public class SignCashShopsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String shop_name;
        private String image;
        private int sign_nums;
        private int conversion;

        public int getId() {
            return id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getImage() {
            return image;
        }

        public int getSign_nums() {
            return sign_nums;
        }

        public int getConversion() {
            return conversion;
        }
    }
}
