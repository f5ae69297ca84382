package com.gartavel.shop.module.find.bean;

/**
 * Gson model of POST red-packet-create: the new envelope's id and its sender.
 */
public class HandOutRedEnvelopesBean extends IsSuccessBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String red_id;
        private String user_id;

        public String getRed_id() {
            return red_id;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
