/*
 * One name and value pair from a product's specifications, parsed from the properties data.
 */
package com.gartavel.shop.module.detail.bean;

import java.io.Serializable;

public class ProductParamsBean implements Serializable {
    public String name;
    public String value;
}
