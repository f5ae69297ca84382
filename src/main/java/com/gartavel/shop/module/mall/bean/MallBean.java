/*
 * Parcelable list item for a mall that carries its display and count fields as strings, plus two
 * local UI flags, favored and selected.
 */
package com.gartavel.shop.module.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MallBean implements Parcelable {
    public String id;
    public String name;
    public String logo_url;
    public String attention;
    public String sold_count;
    public String review_count;
    public String favorite_count;

    public boolean favored = false;//是否已点赞
    public boolean selected = false;//是否选中

    public MallBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
     * the other shifts every later value into the wrong field.
     */
    protected MallBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        logo_url = in.readString();
        attention = in.readString();
        sold_count = in.readString();
        review_count = in.readString();
        favorite_count = in.readString();
        // Booleans travel as one byte each: they are written as 1 or 0 and read back as true for
        // any nonzero byte.
        favored = in.readByte() != 0;
        selected = in.readByte() != 0;
    }

    /**
     * Required by Parcelable so the framework can rebuild MallBean objects and arrays from a
     * Parcel.
     */
    public static final Creator<MallBean> CREATOR = new Creator<MallBean>() {
        @Override
        public MallBean createFromParcel(Parcel in) {
            return new MallBean(in);
        }

        @Override
        public MallBean[] newArray(int size) {
            return new MallBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(logo_url);
        dest.writeString(attention);
        dest.writeString(sold_count);
        dest.writeString(review_count);
        dest.writeString(favorite_count);
        dest.writeByte((byte) (favored ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
