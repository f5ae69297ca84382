/*
 * Upgrade step that drops the CACHE table if it exists, without recreating it.
 */
package com.gartavel.database.steps;

import com.gartavel.database.dao.CacheDao;

import org.greenrobot.greendao.database.Database;

public class CacheDropStep implements MigrationStep{

    @Override
    public void migrate(Database database) {

        CacheDao.dropTable(database, true);

    }
}
