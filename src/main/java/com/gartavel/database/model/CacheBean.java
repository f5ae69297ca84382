/*
 * Serializable holder for one cached entry. It has an optional id, a lookup key, a long time and a
 * string value, all exposed as public fields with matching getters and setters.
 */
package com.gartavel.database.model;

import java.io.Serializable;

/**
 * 缓存实体
 */
public class CacheBean implements Serializable {
    private static final long serialVersionUID = -8834359168885826693L;
    public Long id;
    public String key;
    public long time;
    public String value;

    public CacheBean() {

    }

    /**
     * Arguments come as id, time, key, value, not in field order; time is unboxed into the
     * primitive field, so passing a null time throws NullPointerException.
     */
    public CacheBean(Long id, Long time, String key, String value) {
        this.id = id;
        this.key = key;
        this.time = time;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
