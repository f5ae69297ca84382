/*
 * Pairs an address with a label; each constructor sets only one, leaving the other null.
 */
package com.gartavel.model;

import com.gartavel.shop.module.address.bean.AddressBean;

public class AddressLabel {
    public AddressBean address;
    public String label;

    public AddressLabel(String label) {
        this.label = label;
    }

    public AddressLabel(AddressBean address) {
        this.address = address;
    }
}
