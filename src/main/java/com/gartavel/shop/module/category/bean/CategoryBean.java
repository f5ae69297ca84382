/*
 * Serializable category node holding an id, name and icon, with a list of child categories of the
 * same type, so categories can nest as a tree.
 */
package com.gartavel.shop.module.category.bean;

import java.io.Serializable;
import java.util.List;

public class CategoryBean implements Serializable {

    public String id;
    public String name;
    public String icon;
    public List<CategoryBean> children;

}
