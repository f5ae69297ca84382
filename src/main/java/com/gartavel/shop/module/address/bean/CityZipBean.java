package com.gartavel.shop.module.address.bean;

import java.io.Serializable;

/**
 * One region of the picker: its code (used as the zip) and its name. The picker shows toString().
 */
public class CityZipBean implements Serializable {
    public String zip;
    public String name;

    public CityZipBean(String zip, String name) {
        this.zip = zip;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
