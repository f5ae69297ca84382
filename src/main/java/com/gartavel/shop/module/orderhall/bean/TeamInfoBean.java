/*
 * Serializable holder of three public string fields that describe a team entry.
 */
package com.gartavel.shop.module.orderhall.bean;

import java.io.Serializable;

public class TeamInfoBean  implements Serializable{

    public String name;
    public String message;
    public String teamType;
}
