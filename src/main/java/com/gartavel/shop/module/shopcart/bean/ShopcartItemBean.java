/*
 * Groups the cart lines of one shop: the mall record plus its AddShopcartResult items.
 */
package com.gartavel.shop.module.shopcart.bean;

import com.gartavel.shop.module.mall.bean.MallBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopcartItemBean implements Serializable {
    public MallBean shop;
    public ArrayList<AddShopcartResult> data;
}
