/*
 * Holds one DAO per table for a single session. Each DAO gets its own copy of the shared config
 * from DaoMaster with the requested identity scope, and is registered by entity class so generic
 * session calls reach the right DAO. Sessions share the database but not entity caches.
 */
package com.gartavel.database;

import com.gartavel.database.dao.CacheDao;
import com.gartavel.database.dao.ProductHistoryDao;
import com.gartavel.database.dao.SearchHistoryDao;
import com.gartavel.database.model.CacheBean;
import com.gartavel.database.model.ProductHistoryBean;
import com.gartavel.database.model.SearchHistoryBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig productHistoryConfig;
    private final DaoConfig searchHistoryConfig;
    private final DaoConfig cacheConfig;

    private final ProductHistoryDao productHistoryDao;
    private final SearchHistoryDao searchHistoryDao;
    private final CacheDao cacheDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map; initIdentityScope then creates or omits the cache according to the requested
        // type.
        productHistoryConfig = daoConfigMap.get(ProductHistoryDao.class).clone();
        productHistoryConfig.initIdentityScope(type);

        searchHistoryConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryConfig.initIdentityScope(type);

        cacheConfig = daoConfigMap.get(CacheDao.class).clone();
        cacheConfig.initIdentityScope(type);

        productHistoryDao = new ProductHistoryDao(productHistoryConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryConfig, this);
        cacheDao = new CacheDao(cacheConfig, this);

        // Maps each bean class to its DAO, which the inherited generic insert, update and load
        // methods use to dispatch by entity type.
        registerDao(ProductHistoryBean.class, productHistoryDao);
        registerDao(SearchHistoryBean.class, searchHistoryDao);
        registerDao(CacheBean.class, cacheDao);
    }
    
    /**
     * Drops cached entities in all three scopes, so later loads read rows afresh instead of
     * returning previously cached objects.
     */
    public void clearAllIdentityScopes() {
        productHistoryConfig.clearIdentityScope();
        searchHistoryConfig.clearIdentityScope();
        cacheConfig.clearIdentityScope();
    }

    public ProductHistoryDao getProductHistoryDao() {
        return productHistoryDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public CacheDao getCacheDao() {
        return cacheDao;
    }

}
