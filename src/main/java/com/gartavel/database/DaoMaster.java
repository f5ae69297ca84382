/*
 * Defines the greenDAO schema of three tables. It creates or drops the tables together, registers
 * their DAO classes so sessions can build DAOs, and supplies open helpers that choose between
 * creation and upgrade. BaseOpenHelper passes SCHEMA_VERSION to the platform helper, which calls
 * onCreate for a new file and onUpgrade when the stored version is lower. UpgradeOpenHelper
 * rebuilds old databases and walks the migrations map for newer ones. newDevSession opens through
 * that helper and starts a session.
 */
package com.gartavel.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.gartavel.database.dao.CacheDao;
import com.gartavel.database.dao.ProductHistoryDao;
import com.gartavel.database.dao.SearchHistoryDao;
import com.gartavel.database.steps.MigrationStep;
import com.gartavel.log.NLog;

import java.util.SortedMap;
import java.util.TreeMap;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1013): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Stored in the database file; raising it makes the next open call onUpgrade with the old
     * stored value.
     */
    public static final int SCHEMA_VERSION = 1013;

    /**
     * Steps keyed by starting version; TreeMap keeps keys ascending so onUpgrade applies them in
     * order.
     */
    private static final SortedMap<Integer, MigrationStep> migrations = new TreeMap<>();

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ProductHistoryDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        CacheDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        ProductHistoryDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        CacheDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        Database db = new UpgradeOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

    /**
     * Upgrades from schema version 1012 or older through dropAllTables and onCreate;
     * newer versions run the registered migration steps.
     */
    public static class UpgradeOpenHelper extends BaseOpenHelper {

        public UpgradeOpenHelper(Context context, String name) {
            super(context, name);
        }

        public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            NLog.info("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Databases at 1012 or older go through dropAllTables and then onCreate.
            if (oldVersion <= 1012) {
                // All stored rows are lost; onCreate then builds the current tables.
                dropAllTables(db, true);
                onCreate(db);
            } else {
                // subMap includes oldVersion and excludes newVersion: going from 1013 to 1015 runs
                // the steps keyed 1013 and 1014, in ascending order, and versions without a step
                // are skipped.
                SortedMap<Integer, MigrationStep> subMap = migrations.subMap(oldVersion, newVersion);
                for (Integer step : subMap.keySet()) {
                    subMap.get(step).migrate(db);
                }
            }
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // DaoSession fetches each config by class and clones it, so a DAO it uses but that is not
        // registered here makes that lookup return null and the session constructor fail.
        registerDaoClass(ProductHistoryDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(CacheDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities, so loading one row twice in a session returns the
        // same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class BaseOpenHelper extends DatabaseOpenHelper {
        public BaseOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public BaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            NLog.info("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, true);
        }
    }
}
