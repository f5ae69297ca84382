/*
 * Holds one product as parsed from the server. Plain fields are filled directly, while skus,
 * properties, platforms and shop arrive as raw JsonElement values that decodingData turns into
 * typed lists and a MallBean. Callers must call decodingData before reading productSkus,
 * productParams, productPlatforms or mallBean, which otherwise keep their empty defaults or null.
 * Parcelling carries only the nine string fields from id to price, so the other fields come back
 * at their defaults after a round trip.
 */
package com.gartavel.shop.module.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.gartavel.shop.module.mall.bean.MallBean;
import com.gartavel.utils.JsonUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ProductInfoBean implements Parcelable {

    public String id;

    public String title;

    public String long_title;

    public String description;

    public String image_url;

    public String image_width;

    public String image_height;

    public String discount_price;

    public String price;

    /**
     * Starts as true, so it stays true unless a parser or caller sets it.
     */
    public boolean on_sale = true; // 是否上架

    public boolean favored; // 是否已收藏
    public float rating ;
    public int review_count ;

    public JsonElement properties ; // 商品规格
    public List<ProductParamsBean> productParams = new ArrayList<>(); // 解析后的参数

    public JsonElement skus ;
    public List<ProductSkuBean> productSkus = new ArrayList<>(); // 解析后的规格列表

    public JsonElement platforms;
    public List<ProductPlatformBean> productPlatforms = new ArrayList<>();
    public String url;
    public int sold_count ;
    public MallBean mallBean ;

    public JsonElement shop;

    public List<String> image_list;
    public ArrayList<DescriptionImage> descriptionImages ;
    public class DescriptionImage implements Serializable {
        public String url;
        public int width;
        public int height;
    }

    public ProductInfoBean () {

    }

    protected ProductInfoBean(Parcel in) {
        // Reads must follow the exact order in which writeToParcel writes; adding a field means
        // changing both methods together.
        id = in.readString();
        title = in.readString();
        long_title = in.readString();
        description = in.readString();
        image_url = in.readString();
        image_width = in.readString();
        image_height = in.readString();
        discount_price = in.readString();
        price = in.readString();
    }

    public void decodingData() {
        // Each raw element is parsed only when present, with "data" passed to JsonUtils, so a
        // missing section keeps the previous list or mallBean rather than clearing it.
        if (this.skus != null) {
            productSkus = JsonUtils.parseList(skus, ProductSkuBean.class, "data");
        }
        if (this.properties != null) {
            productParams = JsonUtils.parseList(properties, ProductParamsBean.class, "data");
        }
        if (this.platforms != null) {
            productPlatforms = JsonUtils.parseList(platforms, ProductPlatformBean.class, "data");
        }
        if (this.shop != null) {
            mallBean = (MallBean) JsonUtils.parseObject(shop, (Type) MallBean.class, "data");
        }
    }

    /**
     * Rebuilds instances through the Parcel constructor, so only the parcelled strings survive.
     */
    public static final Creator<ProductInfoBean> CREATOR = new Creator<ProductInfoBean>() {
        @Override
        public ProductInfoBean createFromParcel(Parcel in) {
            return new ProductInfoBean(in);
        }

        @Override
        public ProductInfoBean[] newArray(int size) {
            return new ProductInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(long_title);
        dest.writeString(description);
        dest.writeString(image_url);
        dest.writeString(image_width);
        dest.writeString(image_height);
        dest.writeString(discount_price);
        dest.writeString(price);
    }
}
