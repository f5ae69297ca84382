/*
 * Mutable holder for a single string, kept in the public value field.
 */
package com.gartavel.shop.base.dialog;

public class StringHolder {

    public StringHolder(String s) {
        value = s;
    }

    public String value;
}
