/*
 * Holds one address reference in a public field set at construction.
 */
package com.gartavel.model;

import com.gartavel.shop.module.address.bean.AddressBean;

public class AddressWrapper {
    public AddressBean address;

    public AddressWrapper(AddressBean address) {
        this.address = address;
    }
}
