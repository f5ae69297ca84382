/*
 * Advertisement record in which four fields come from the banners_title, banners_image,
 * expires_date and banners_url JSON keys, while the show count, validity window and visit time are
 * plain fields with no key mapping.
 */
package com.gartavel.shop.module.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeAdvertisingBean implements Serializable {

    @SerializedName(value = "banners_title")
    public String bannersTitle;
    @SerializedName(value = "banners_image")
    public String bannersImage;
    @SerializedName(value = "expires_date")
    public String expiresDate;
    @SerializedName(value = "banners_url")
    public String bannersUrl;

    //广告展示了多少次
    public int showTime = 0;
    //广告有效期开始时间
    public long startTimeplace;
    //广告有效期结束时间
    public long endTimeplace;

    //记录用户进入到广告页面的时间
    public long recordTime;

}
