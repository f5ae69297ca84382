/*
 * Holds one order as Gson fills it. The shop and line items first land as JsonElement, and
 * decodingData must be called to turn them into mallData and orderProductDatas. The Parcelable
 * part writes the plain fields, the address, mallData and the line list in one fixed order, and
 * the Parcel constructor reads them back in that same order.
 */
package com.gartavel.shop.module.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.gartavel.shop.module.address.bean.AddressBean;
import com.gartavel.shop.module.mall.bean.MallBean;
import com.gartavel.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * One order of the orders list. The shop and the order lines arrive as raw JSON ("shop" and
 * "items", each wrapped in "data") and are turned into mallData and orderProductDatas by
 * decodingData. The raw JSON does not cross a Parcel.
 */
public class OrderBean implements Parcelable {

    public String id;
    public String no;
    public String status;
    public String ship_status;
    public String refund_status;
    public boolean closed;
    public boolean reviewed;
    public String paid_at;
    public String remark;
    public String coupon_value;
    public String coupon_min_amount;
    public double product_amount;
    public double post_fee;
    public double total_amount;
    public double discount_total_amount;
    public String mallAddress;
    public AddressBean address;

    public JsonElement shop;
    public JsonElement items;

    public MallBean mallData;
    /**
     * Starts empty, so an order whose items were never decoded still has a list.
     */
    public List<OrderProductBean> orderProductDatas = new ArrayList<>();

    public OrderBean() {
    }

    /**
     * Fills mallData and orderProductDatas from the raw JSON. A null element keeps the current
     * value.
     */
    public void decodingData() {
        if (shop != null) {
            // The Type cast selects the parseObject overload that takes a Type; "data" is the key
            // wrapping the shop.
            mallData = (MallBean) JsonUtils.parseObject(shop, (Type) MallBean.class, "data");
        }
        if (items != null) {
            // Replaces the initial empty list with the lines parsed under "data".
            orderProductDatas = JsonUtils.parseList(items, OrderProductBean.class, "data");
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding a field to one side only shifts
     * every later read.
     */
    protected OrderBean(Parcel in) {
        id = in.readString();
        no = in.readString();
        status = in.readString();
        ship_status = in.readString();
        refund_status = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false, matching writeToParcel.
        closed = in.readByte() != 0;
        reviewed = in.readByte() != 0;
        paid_at = in.readString();
        remark = in.readString();
        coupon_value = in.readString();
        coupon_min_amount = in.readString();
        product_amount = in.readDouble();
        post_fee = in.readDouble();
        total_amount = in.readDouble();
        discount_total_amount = in.readDouble();
        mallAddress = in.readString();
        address = in.readParcelable(AddressBean.class.getClassLoader());
        // mallData may be null when decodingData never ran; writeParcelable and readParcelable
        // carry a null through.
        mallData = in.readParcelable(MallBean.class.getClassLoader());
        // Rebuilds the lines with OrderProductBean.CREATOR, the counterpart of writeTypedList.
        orderProductDatas = in.createTypedArrayList(OrderProductBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(no);
        dest.writeString(status);
        dest.writeString(ship_status);
        dest.writeString(refund_status);
        dest.writeByte((byte) (closed ? 1 : 0));
        dest.writeByte((byte) (reviewed ? 1 : 0));
        dest.writeString(paid_at);
        dest.writeString(remark);
        dest.writeString(coupon_value);
        dest.writeString(coupon_min_amount);
        dest.writeDouble(product_amount);
        dest.writeDouble(post_fee);
        dest.writeDouble(total_amount);
        dest.writeDouble(discount_total_amount);
        dest.writeString(mallAddress);
        dest.writeParcelable(address, flags);
        dest.writeParcelable(mallData, flags);
        // On the receiving side shop and items stay null, so calling decodingData there leaves the
        // parcelled mallData and lines as they are.
        dest.writeTypedList(orderProductDatas);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, hence 0.
        return 0;
    }

    /**
     * Android rebuilds a Parcelable through this public static CREATOR field.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel in) {
            return new OrderBean(in);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };
}
