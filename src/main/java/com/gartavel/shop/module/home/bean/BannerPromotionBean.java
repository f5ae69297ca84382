/*
 * Serializable banner entry that Gson can fill from banners_* keys, or that code can build with
 * either an image string or a local resource id. Equality and hashing use only title and url, so
 * entries with different images or labels still match in sets and maps.
 */
package com.gartavel.shop.module.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BannerPromotionBean implements Serializable {

    @SerializedName(value = "banners_title")
    public  String bannersTitle;

    @SerializedName(value = "banners_image")
    public String bannersImage;

    @SerializedName(value = "banners_url")
    public String bannersUrl;

    @SerializedName(value = "banners_label")
    public String bannersLabel;

    /**
     * Not mapped to a JSON key; set only by the resource-id constructor, otherwise 0.
     */
    public int bannersRes;


    public BannerPromotionBean(String bannersTitle, String bannersImage, String bannersUrl) {
        this.bannersTitle = bannersTitle;
        this.bannersImage = bannersImage;
        this.bannersUrl = bannersUrl;
    }

    public BannerPromotionBean(String bannersTitle, int bannersRes, String bannersUrl) {
        this.bannersTitle = bannersTitle;
        this.bannersRes = bannersRes;
        this.bannersUrl = bannersUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof BannerPromotionBean) {
            BannerPromotionBean that = (BannerPromotionBean) o;
            // Calls equals on this object's own title and url, so both must be non-null here.
            return bannersTitle.equals(that.bannersTitle)
                    && bannersUrl.equals(that.bannersUrl);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null field hashes as 0, and the two hashes are combined with the usual 31 multiplier.
        int result = bannersTitle != null ? bannersTitle.hashCode() : 0;
        result = 31 * result + (bannersUrl != null ? bannersUrl.hashCode() : 0);
        return result;
    }
}
