/*
 * Order preview for placement: number, address, product, postage, discount and total amounts,
 * remark, and the cart lines grouped per shop in orders.
 */
package com.gartavel.shop.module.shopcart.bean;

import com.gartavel.shop.module.address.bean.AddressBean;

import java.io.Serializable;
import java.util.List;

public class PlaceOrderBean implements Serializable {

    public String no;
    public AddressBean address;
    public double product_amount;
    public double post_fee;
    public double discount_product_amount;
    public double discount_amount;
    public double total_amount;
    public String remark;
    public List<ShopcartItemBean> orders;
}
