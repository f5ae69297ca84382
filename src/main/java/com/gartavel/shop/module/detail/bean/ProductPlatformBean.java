/*
 * One platform entry for a product, holding its id, name, link and price as strings.
 */
package com.gartavel.shop.module.detail.bean;

import java.io.Serializable;

public class ProductPlatformBean implements Serializable {
    public String id;
    public String name;
    public String url;
    public String price;
}
