package com.gartavel.shop.module.find.bean;

/**
 * Gson model of GET sign/con_detail/{id}: one gift exchange with its order number, time and status
 * text ("兑换成功", "兑换失败", or in progress).
 */
public class RedBeanExchangeDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String shop_name;
        private String shop_image;
        private int conversion;
        private int sign_nums;
        private String order;
        private String created_at;
        private String status;

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_image() {
            return shop_image;
        }

        public int getConversion() {
            return conversion;
        }

        public int getSign_nums() {
            return sign_nums;
        }

        public String getOrder() {
            return order;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getStatus() {
            return status;
        }
    }
}
