package com.gartavel.shop.module.find.bean;

import java.util.List;

/**
 * Gson model of one advertisement (GET advertising/{id}): its title, text and image addresses.
 */
public class AdvertisingBean {

    private String title;
    private String content;
    private List<String> image_list;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImage_list() {
        return image_list;
    }
}
