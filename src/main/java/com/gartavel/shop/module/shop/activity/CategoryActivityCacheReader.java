/*
 * RxJava map function that turns its Integer input into the category list last cached for
 * CategoryActivity, or null when nothing usable is stored. It reads the same cache key that
 * CategoryActivityLoadCallback writes after a successful network load.
 */
package com.gartavel.shop.module.shop.activity;

import com.gartavel.App;
import com.gartavel.database.dao.CacheDao;
import com.gartavel.database.model.CacheBean;
import com.gartavel.shop.module.shop.bean.CategoryBean;
import com.gartavel.utils.CacheUtils;
import com.gartavel.utils.JsonUtils;

import java.util.List;

import rx.functions.Func1;

class CategoryActivityCacheReader implements Func1 {
    final CategoryActivity activity;

    CategoryActivityCacheReader(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object x) {
        return readCachedCategories((Integer)x);
    }

    public List<CategoryBean> readCachedCategories(Integer i) {
        String type = CacheUtils.buildCacheKeyPrefix("category", "");
        // Newest row first with limit 1, so only the most recent category cache entry is read even
        // when several rows share the type.
        List<CacheBean> list = App.getInstance().database.getCacheDao().queryBuilder().orderDesc(CacheDao.Properties.time).where(CacheDao.Properties.type.eq(type)).limit(1).build().list();
        try {
            if (list != null && list.size() > 0) {
                CacheBean cb = list.get(0);
                return JsonUtils.fromJsonList(cb.getValue(), CategoryBean.class);
            }
        } catch (Exception e) {
            // an unreadable cache entry counts as no cache
        }

        return null;
    }
}
