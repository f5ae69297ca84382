/*
 * Order returned after checkout: id, order number, shop id, the total and discounted total
 * amounts, the remark, and the buyer and delivery address objects.
 */
package com.gartavel.shop.module.shopcart.bean;

import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.address.bean.AddressBean;

import java.io.Serializable;

public class OrderResultBean implements Serializable {

    public String id;
    public String no;
    public String shop_id;
    public double total_amount;
    public double discount_total_amount;
    public String remark;
    public UserBean user;
    public AddressBean address;

}
