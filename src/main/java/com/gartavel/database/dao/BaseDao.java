/*
 * Sits between greenDAO's AbstractDao and generated DAOs such as SearchHistoryDao. Batch
 * operations pass straight through to the parent. Single insert, update and deleteByKey catch any
 * Throwable, so their failures never reach the caller.
 */
package com.gartavel.database.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.internal.DaoConfig;

public abstract class BaseDao<T, K> extends AbstractDao<T, K> {

    public BaseDao(DaoConfig config) {
        super(config);
    }


    public BaseDao(DaoConfig config, AbstractDaoSession session) {
        super(config, session);
    }

    /**
     * Pure pass-through, kept so subclasses override one place if batch behaviour ever needs the
     * same handling.
     */
    @Override
    public void saveInTx(Iterable<T> beans) {
        super.saveInTx(beans);
    }

    @Override
    public void insertInTx(Iterable<T> beans, boolean setPrimaryKey) {
        super.insertInTx(beans, setPrimaryKey);
    }

    @Override
    public void insertOrReplaceInTx(Iterable<T> beans, boolean setPrimaryKey) {
        super.insertOrReplaceInTx(beans, setPrimaryKey);
    }

    /**
     * On any Throwable the row id is replaced by 0, which is then the caller's only sign that the
     * insert failed.
     */
    @Override
    public long insert(T bean) {
        try {
            return super.insert(bean);
        } catch (Throwable e) {
            return 0;
        }

    }

    /**
     * Failures are caught and dropped, so this returns normally whether or not the row changed.
     */
    @Override
    public void update(T bean) {
        try {
            super.update(bean);
        } catch (Throwable e) {
        }
    }

    /**
     * As with update, an error while deleting is swallowed and the call returns normally.
     */
    @Override
    public void deleteByKey(K key) {
        try {
            super.deleteByKey(key);
        } catch (Throwable e) {
        }
    }
}
