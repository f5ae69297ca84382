/*
 * Stores cached JSON and builds cache key strings.
 */
package com.gartavel.utils;

import com.gartavel.App;
import com.gartavel.database.dao.CacheDao;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CacheUtils {

    /**
     * The delete runs synchronously on the calling thread before the insert is subscribed, so the
     * removal is done before the io-thread insert starts. The insert's result is discarded by
     * VoidSubscriber.
     */
    public static void saveCache(String type, String json) {
        // delete existing cache as we only keep one single cache for each type.
        App.getInstance().database.getCacheDao().queryBuilder()
                .where(CacheDao.Properties.type.eq(type))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();

        // insert new cache
        Observable.just(json)
                .map(new CacheInsertFunc(type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VoidSubscriber());
    }

    /**
     * Joins the parts with '#' before the branch id. For example, ("list", "goods", "7") gives
     * "listgoods#7".
     */
    public static String buildCacheKey(String cacheType, String name, String branchId) {
        return cacheType + name + "#" + branchId;
    }

    /**
     * Returns the same string without the branch id, such as "listgoods#", so it is a prefix of
     * every buildCacheKey result for that type and name.
     */
    public static String buildCacheKeyPrefix(String cacheType, String name) {
        return cacheType + name + "#";
    }

}
