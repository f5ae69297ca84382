/*
 * One cart line from the server: quantity, cart and mall ids, product and SKU data, and purchase
 * limits that start at 1 and 999.
 */
package com.gartavel.shop.module.shopcart.bean;

import com.google.gson.annotations.SerializedName;
import com.gartavel.shop.module.detail.bean.ProductInfoBean;
import com.gartavel.shop.module.detail.bean.ProductSkuBean;

import java.io.Serializable;

public class AddShopcartResult implements Serializable {
    public int amount;
    @SerializedName("id")
    public String cartId;
    public String mallId;
    public ProductInfoBean product;
    public ProductSkuBean product_sku;
    public String product_sku_id;
    public int buyMinNums = 1;
    public int buyMaxNums = 999;
}
