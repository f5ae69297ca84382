package com.gartavel.shop.module.find.bean;

/**
 * Gson model of the hall's info bar (GET red-packet-info-bar): the user's red beans, and how many
 * envelopes the user grabbed and for how much.
 */
public class InformationBarRedBean extends IsSuccessBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int my_bean;
        private int my_packet_count;
        private String my_packet_sum;

        public int getMy_bean() {
            return my_bean;
        }

        public int getMy_packet_count() {
            return my_packet_count;
        }

        public String getMy_packet_sum() {
            return my_packet_sum;
        }
    }
}
