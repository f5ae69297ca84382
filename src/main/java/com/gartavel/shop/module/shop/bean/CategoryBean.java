/*
 * Serializable category node with id, name and icon, nesting subcategories in children.
 */
package com.gartavel.shop.module.shop.bean;

import java.io.Serializable;
import java.util.List;

public class CategoryBean implements Serializable {

    public String id;
    public String name;
    public String icon;
    public List<CategoryBean> children;

}
