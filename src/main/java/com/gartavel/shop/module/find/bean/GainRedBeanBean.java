package com.gartavel.shop.module.find.bean;

/**
 * Gson model of the content of a chat-room message with extra "gain": a share of an envelope was
 * grabbed.
 */
public class GainRedBeanBean {

    private String red_packet_id;

    public String getRed_packet_id() {
        return red_packet_id;
    }
}
