/*
 * Pairs an address with a note; each constructor sets only one, leaving the other null.
 */
package com.gartavel.model;

import com.gartavel.shop.module.address.bean.AddressBean;

public class AddressNote {
    public AddressBean address;
    public String note;

    public AddressNote(String note) {
        this.note = note;
    }

    public AddressNote(AddressBean address) {
        this.address = address;
    }
}
