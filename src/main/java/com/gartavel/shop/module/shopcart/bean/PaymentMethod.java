/*
 * One payment option for display: code, name, an int icon, description, and selection and enabled
 * flags that start unselected and enabled.
 */
package com.gartavel.shop.module.shopcart.bean;

import java.io.Serializable;

public class PaymentMethod implements Serializable {
    public String code;
    public String name;
    public int payIcon;
    public String description;
    public boolean selected = false;
    public boolean enable = true;
}
