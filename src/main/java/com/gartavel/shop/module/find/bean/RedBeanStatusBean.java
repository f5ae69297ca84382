package com.gartavel.shop.module.find.bean;

/**
 * Gson model of GET red-packet-status. As the hall reads red_packet_status: 0 can grab, 1 none left,
 * 2 already grabbed, 3 balance short (the user is asked to share it), 4 timed out.
 */
public class RedBeanStatusBean {

    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int red_packet_status;

        public int getRed_packet_status() {
            return red_packet_status;
        }
    }
}
