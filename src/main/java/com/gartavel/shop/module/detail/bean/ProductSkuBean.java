/*
 * Describes one purchasable variant of a product. It is parsed into ProductInfoBean.productSkus
 * and can travel in a Parcel with all eight fields.
 */
package com.gartavel.shop.module.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductSkuBean implements Parcelable {

    public String id;

    public String product_id;

    public String title;

    public String image_url;

    public String description;

    public String price;

    public String discount_price;

    /**
     * Stock is the only numeric field and is written with writeInt, while the other fields are
     * written as strings.
     */
    public int stock;

    public ProductSkuBean () {}

    /**
     * Fields are read in the same order writeToParcel writes them, ending with stock; a change to
     * one method must be mirrored in the other, or values land in the wrong fields.
     */
    protected ProductSkuBean(Parcel in) {
        id = in.readString();
        product_id = in.readString();
        title = in.readString();
        image_url = in.readString();
        description = in.readString();
        price = in.readString();
        discount_price = in.readString();
        stock = in.readInt();
    }

    public static final Creator<ProductSkuBean> CREATOR = new Creator<ProductSkuBean>() {
        @Override
        public ProductSkuBean createFromParcel(Parcel in) {
            return new ProductSkuBean(in);
        }

        @Override
        public ProductSkuBean[] newArray(int size) {
            return new ProductSkuBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(product_id);
        dest.writeString(title);
        dest.writeString(image_url);
        dest.writeString(description);
        dest.writeString(price);
        dest.writeString(discount_price);
        dest.writeInt(stock);
    }

}
