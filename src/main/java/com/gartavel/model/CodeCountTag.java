/*
 * Mutable holder of an integer code, an integer count and a text label, all set together by the
 * constructor and then read or replaced one at a time through plain getters and setters.
 */
package com.gartavel.model;

public class CodeCountTag {
    private int code;

    private int count;

    private String label;

    public CodeCountTag(int code, int count, String label) {
        this.code = code;
        this.count = count;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
