package com.gartavel.database.migration;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.gartavel.database.DaoMaster;
import com.gartavel.log.NLog;

public class MigrationOpenHelper extends DaoMaster.BaseOpenHelper {

    private static final String TAG = "UPGRADE_HELPER";

    public MigrationOpenHelper(Context context, String name,
                               SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // Each version step loads com.gartavel.database.helper.AbstractMigratorHelper<version> by reflection
            for (; oldVersion < newVersion; oldVersion++) {
                // The loop variable is the source version. Upgrading from 1011 to 1013 loads
                // AbstractMigratorHelper1011 and then AbstractMigratorHelper1012.
                String migrationName = "AbstractMigratorHelper" + oldVersion;
                Class migrationClass = Class.forName("com.gartavel.database.helper." + migrationName);
                Migrator migrator = (Migrator) migrationClass.newInstance();
                if (null != migrator) {
                    migrator.migrate(db);
                }
            }
        } catch (ClassNotFoundException | ClassCastException | IllegalAccessException | InstantiationException e) {
            // A missing or mismatched helper class stops the loop. The exception is logged and
            // rethrown, so the upgrade does not complete and is attempted again on the next open.
            NLog.error(TAG, "Could not migrate from schema from schema: " + oldVersion + " to " + oldVersion);
            NLog.exception(e.toString());
            throw new IllegalStateException("Could not migrate from schema: " + oldVersion, e);
        }
    }
}
