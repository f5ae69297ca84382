/*
 * Serializable mall summary with id, name, description, logo url, sold count and type.
 */
package com.gartavel.shop.module.home.bean;

import java.io.Serializable;

public class HomeMallBean  implements Serializable{

    public String id;
    public String name;
    public String description;
    public String logo_url;
    public int sold_count;
    public String type;

}
