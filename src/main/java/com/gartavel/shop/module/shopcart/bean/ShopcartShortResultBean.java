/*
 * Compact cart update response: counts, totals as numbers and text, the changed product lines, and
 * one newly added line, all as ShopcartBean.SelectItem.
 */
package com.gartavel.shop.module.shopcart.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopcartShortResultBean implements Serializable {
    public int shopcart_num;
    public int selectedNum;
    public int selectedTotal;
    public String subtotal;
    public double usGrandTotal;
    public String grandTotal;
    public ArrayList<ShopcartBean.SelectItem> change_product;
    public ShopcartBean.SelectItem new_product;
}
