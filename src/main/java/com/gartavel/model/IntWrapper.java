/*
 * Holds a single int in a public field that callers may change.
 */
package com.gartavel.model;

public class IntWrapper {
    public int value;

    public IntWrapper(int value) {
        this.value = value;
    }
}
