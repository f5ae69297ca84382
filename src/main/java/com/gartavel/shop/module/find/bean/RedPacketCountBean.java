package com.gartavel.shop.module.find.bean;

/**
 * Gson model of GET red-packet-count (ApiRequests.getRedPacketCount), which nothing calls: no field
 * of it is read.
 */
public class RedPacketCountBean {
}
