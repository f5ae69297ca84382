/*
 * One upgrade action on a greenDAO Database, keyed by version in DaoMaster.
 */
package com.gartavel.database.steps;

import org.greenrobot.greendao.database.Database;

/**
 * 描述：数据库升级的接口
 *
 */

public interface MigrationStep {
    void migrate(Database database);
}
