/*
 * Holds one order line filled from JSON. The product and the SKU are first kept as raw elements,
 * and decodingData turns them into typed beans on demand. The line also travels between Android
 * components as a Parcelable. The parcel carries the scalar fields and the two decoded beans in a
 * fixed order, but not the raw elements, so a copy rebuilt from a parcel has null product and
 * product_sku and keeps only the decoded beans it was sent with.
 */
package com.gartavel.shop.module.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.gartavel.shop.module.detail.bean.ProductInfoBean;
import com.gartavel.shop.module.detail.bean.ProductSkuBean;
import com.gartavel.utils.JsonUtils;

import java.lang.reflect.Type;

/**
 * One line of an order. The product and the SKU arrive as raw JSON ("product" and "product_sku",
 * each wrapped in "data") and are turned into productData and productSkuData by decodingData.
 */
public class OrderProductBean implements Parcelable {

    public String id;
    public String product_id;
    public String product_sku_id;
    public int amount;
    public String price;
    public String discount_price;

    public JsonElement product;
    public JsonElement product_sku;

    public ProductInfoBean productData;
    public ProductSkuBean productSkuData;

    public OrderProductBean() {
    }

    /**
     * A null raw element keeps the current value.
     */
    public void decodingData() {
        if (product != null) {
            productData = (ProductInfoBean) JsonUtils.parseObject(product, (Type) ProductInfoBean.class, "data");
        }
        if (product_sku != null) {
            productSkuData = (ProductSkuBean) JsonUtils.parseObject(product_sku, (Type) ProductSkuBean.class, "data");
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A change to one side must
     * be made to the other, or values land in the wrong fields.
     */
    protected OrderProductBean(Parcel in) {
        id = in.readString();
        product_id = in.readString();
        product_sku_id = in.readString();
        amount = in.readInt();
        price = in.readString();
        discount_price = in.readString();
        // The class loader of each bean's class is passed so the parcel can find that class when
        // rebuilding the bean.
        productData = in.readParcelable(ProductInfoBean.class.getClassLoader());
        productSkuData = in.readParcelable(ProductSkuBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(product_id);
        dest.writeString(product_sku_id);
        dest.writeInt(amount);
        dest.writeString(price);
        dest.writeString(discount_price);
        dest.writeParcelable(productData, flags);
        dest.writeParcelable(productSkuData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild single instances and arrays
     * from a parcel.
     */
    public static final Creator<OrderProductBean> CREATOR = new Creator<OrderProductBean>() {
        @Override
        public OrderProductBean createFromParcel(Parcel in) {
            return new OrderProductBean(in);
        }

        @Override
        public OrderProductBean[] newArray(int size) {
            return new OrderProductBean[size];
        }
    };
}
