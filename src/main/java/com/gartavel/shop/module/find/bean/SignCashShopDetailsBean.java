package com.gartavel.shop.module.find.bean;

/**
 * Gson model of one gift (GET sign/sign_shop/{id} and sign/cash_shop/{id}): its name, image, HTML
 * description, price in red beans (conversion) and the days in a row it needs (sign_nums).
 */
public class SignCashShopDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String shop_name;
        private String image;
        private String content;
        private int conversion;
        private int sign_nums;

        public int getId() {
            return id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getImage() {
            return image;
        }

        public String getContent() {
            return content;
        }

        public int getConversion() {
            return conversion;
        }

        public int getSign_nums() {
            return sign_nums;
        }
    }
}
