/*
 * Turns a JSON string into a CacheBean and inserts it through the app database's cache DAO. It
 * runs as a map step in an Rx chain.
 */
package com.gartavel.utils;

import com.gartavel.App;
import com.gartavel.database.model.CacheBean;

import rx.functions.Func1;

final class CacheInsertFunc implements Func1<String, Void> {

    final String key;

    CacheInsertFunc(String key) {
        this.key = key;
    }

    @Override
    public Void call(String json) {
        return insertCache(json);
    }

    /**
     * Each row stores the constructor key, the JSON as its value and the current time in
     * milliseconds. It returns null because the function type is Void.
     */
    public Void insertCache(String json) {
        CacheBean cache = new CacheBean();
        cache.key = key;
        cache.value = json;
        cache.time = System.currentTimeMillis();
        App.getInstance().database.getCacheDao().insert(cache);
        return null;
    }
}
