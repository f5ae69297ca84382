/*
 * Serializable data holder with public fields for a product's name, its image URL and three
 * integer counts.
 */
package com.gartavel.shop.module.orderhall.bean;

import java.io.Serializable;

public class MyMissionOrderBean implements Serializable{
    public int amount;
    public int click;
    public int share;
    public String productName;
    public String imageUrl;

}
