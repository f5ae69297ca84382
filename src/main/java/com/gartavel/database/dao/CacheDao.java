/*
 * Maps CacheBean objects to rows of the CACHE table: an integer _id primary key, a required TIME
 * long, a required TYPE text and an optional DATA text. Writes go through bindValues, reads go
 * through readKey and readEntity, and the base DAO calls updateKeyAfterInsert to copy the new row
 * id back. Unlike ProductHistoryDao, reads turn a NULL id into 0 and a NULL TYPE into an empty
 * string.
 */
package com.gartavel.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.gartavel.database.DaoSession;
import com.gartavel.database.model.CacheBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CACHE".
 */
public class CacheDao extends BaseDao<CacheBean, Long> {

    public static final String TABLENAME = "CACHE";

    /**
     * Properties of entity CacheBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 must match the column order used by createTable, the bind positions
         * minus one, and the read offsets.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property time = new Property(1, Long.class, "long", false, "TIME");
        public final static Property type = new Property(2, Integer.class, "text", false, "TYPE");
        public final static Property data = new Property(3, String.class, "text", false, "DATA");
    }


    public CacheDao(DaoConfig config) {
        super(config);
    }

    public CacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TIME and TYPE are NOT NULL, so an insert whose key is null leaves parameter 3 unbound
        // and SQLite rejects the row.
        db.execSQL("CREATE TABLE " + constraint + "CACHE (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TIME\" LONG NOT NULL ," + // 1: time
                "\"TYPE\" TEXT NOT NULL ," + // 2: key
                "\"DATA\" TEXT);"); // 3: value
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "CACHE";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, CacheBean entity) {
        // Statements are reused between entities; clearing first means a null field binds as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.time);
        String key = entity.key;
        if (key != null) {
            stmt.bindString(3, key);
        }
 
        String value = entity.value;
        if (value != null) {
            stmt.bindString(4, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CacheBean entity) {
        // Must bind the same positions as the DatabaseStatement overload above, since the base DAO
        // may use either.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.time);
        String key = entity.key;
        if (key != null) {
            stmt.bindString(3, key);
        }
 
        String value = entity.value;
        if (value != null) {
            stmt.bindString(4, value);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        /**
         * getLong方法在获取没有null值得字段时会返回0
         */
        return cursor.isNull(offset + 0) ? 0 : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    protected CacheBean readEntity(Cursor cursor, int offset) {
        // Column n of this entity is read at offset + n, so with offset 4 the DATA column comes
        // from cursor index 7; a NULL TIME becomes 0 and a NULL TYPE becomes an empty string.
        CacheBean entity = new CacheBean( //
            cursor.isNull(offset + 0) ? 0L : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? 0 : cursor.getLong(offset + 1), // time
            cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2), // key
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // value
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, CacheBean entity, int offset) {
        // Refills an existing entity with the same defaults as the constructor path, so the two
        // read methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? 0 : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? 0 : cursor.getLong(offset + 1));
        entity.setKey(cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CacheBean entity, long rowId) {
        // With an INTEGER PRIMARY KEY the SQLite row id is the _id value, so copying it lets later
        // updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    protected Long getKey(CacheBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            /**
             * 返回0而不是null
             */
            return 0L;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public final boolean hasKey(CacheBean entity) {
        return isKeySet(entity);
    }

    /**
     * Determine whether the key(primary key) has been set.
     */
    public boolean isKeySet(CacheBean entity) {
        // Only a null id counts as unset; the 0 that readEntity puts in for a NULL _id counts as
        // set.
        return (entity.getId() != null);
    }
}
