package com.gartavel.shop.module.find.bean;

/**
 * Gson model of GET red-packet-gain: on success, the amount the user grabbed (reward); on a
 * refusal, status false and the reason in message.
 */
public class RobRedBeanBean extends IsSuccessBean {

    private DataBean data;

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
