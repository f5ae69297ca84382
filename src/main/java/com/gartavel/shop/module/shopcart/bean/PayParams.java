/*
 * Carries two string lists, named for SKU ids and quantities, for a payment request.
 */
package com.gartavel.shop.module.shopcart.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PayParams implements Serializable {

    public ArrayList<String> skuIds;

    public ArrayList<String> quantities;

}
