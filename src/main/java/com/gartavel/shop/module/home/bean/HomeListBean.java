/*
 * Product list item that keeps raw platforms and skus JSON and decodes it into typed lists on
 * demand. It can also travel between components as a Parcelable. Identity rests on the id string
 * alone. Only the text, count, price and favored fields go through the parcel, so the JSON
 * elements, decoded lists, selection flag and image size come back at their defaults.
 */
package com.gartavel.shop.module.home.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.gartavel.shop.module.detail.bean.ProductPlatformBean;
import com.gartavel.shop.module.detail.bean.ProductSkuBean;
import com.gartavel.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeListBean implements Parcelable {

    public String id;
    public String title;
    public String long_title;
    public String image_url;
    public String rating;
    public int review_count;
    public String sold_count;
    public int favorite_count;
    public String price;
    public String discount_price;

    public boolean favored;

    /**
     * Raw JSON kept until decodingData turns it into productPlatforms and productSkus.
     */
    public JsonElement platforms;
    public JsonElement skus;

    //是否选中了
    public boolean selected;

    /**
     * Starts empty, so callers can iterate before decodingData runs or when platforms is null.
     */
    public List<ProductPlatformBean> productPlatforms = new ArrayList<>();
    /**
     * SKU相关的字段
     */
    public List<ProductSkuBean> productSkus = new ArrayList<>();



    public  String image_width;
    public  String image_height;

    public HomeListBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one side without the other shifts
     * every later field.
     */
    protected HomeListBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        long_title = in.readString();
        image_url = in.readString();
        rating = in.readString();
        review_count = in.readInt();
        sold_count = in.readString();
        favorite_count = in.readInt();
        price = in.readString();
        discount_price = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false.
        favored = in.readByte() != 0;
    }



    /**
     * Call after the JSON fields are filled; each list is replaced only when its source element is
     * non-null, with "data" passed to the parser as the third argument.
     */
    public void decodingData() {

        if (platforms != null) {

            productPlatforms = JsonUtils.parseList(
                    platforms, ProductPlatformBean.class, "data");

        }

        if (skus != null) {

            productSkus = JsonUtils.parseList(
                    skus, ProductSkuBean.class, "data");
        }
    }



    @Override
    public boolean equals(Object o) {

        if (o == this) {
            return true;
        }

        if (o instanceof HomeListBean) {

            HomeListBean bean = (HomeListBean) o;

            // Requires the exact same class, so a subclass instance never equals a plain
            // HomeListBean even when the ids match.
            if (bean.getClass().equals(getClass())) {
                return bean.id.equals(id);
            }
        }

        return false;
    }

    @Override
    public int hashCode() {

        // A null or empty id falls back to identity hashing.
        if (!TextUtils.isEmpty(id)) {
            return id.hashCode();
        }

        return super.hashCode();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(long_title);
        dest.writeString(image_url);
        dest.writeString(rating);
        dest.writeInt(review_count);
        dest.writeString(sold_count);
        dest.writeInt(favorite_count);
        dest.writeString(price);
        dest.writeString(discount_price);
        dest.writeByte((byte) (favored ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds beans through the Parcel constructor above.
     */
    public static final Creator<HomeListBean> CREATOR = new Creator<HomeListBean>() {
        @Override
        public HomeListBean createFromParcel(Parcel in) {
            return new HomeListBean(in);
        }

        @Override
        public HomeListBean[] newArray(int size) {
            return new HomeListBean[size];
        }
    };
}
