package com.gartavel.shop.module.account.bean;

import java.io.Serializable;

/**
 * A QR code theme: the background drawable (imageUrl), the theme number (state) and the QR image
 * URL drawn on it.
 */
public class MyCodeThemeBean implements Serializable {

    private int imageUrl;
    private int state;
    private String myCodeUrl;

    public int getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(int imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMyCodeUrl() {
        return myCodeUrl;
    }

    public void setMyCodeUrl(String myCodeUrl) {
        this.myCodeUrl = myCodeUrl;
    }
}
