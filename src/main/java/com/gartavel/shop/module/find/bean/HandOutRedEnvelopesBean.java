package com.gartavel.shop.module.find.bean;

/**
 * Gson model of POST red-packet-create: the new envelope's id and its sender.
 */
public class HandOutRedEnvelopesBean {

    private boolean status;
    private String message;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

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
