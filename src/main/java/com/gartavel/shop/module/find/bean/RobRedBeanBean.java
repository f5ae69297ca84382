package com.gartavel.shop.module.find.bean;

/**
 * Gson model of GET red-packet-gain: on success, the amount the user grabbed (reward); on a
 * refusal, status false and the reason in message.
 */
public class RobRedBeanBean {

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
        private String reward;

        public String getReward() {
            return reward;
        }
    }
}
