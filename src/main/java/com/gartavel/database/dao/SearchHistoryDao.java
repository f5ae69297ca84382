/*
 * Maps SearchHistoryBean objects to the SEARCH_HISTORY SQLite table for greenDAO. createTable and
 * dropTable manage the schema. The two bindValues overloads write a bean into an insert or update
 * statement through bindBean. The readEntity and readKey overrides rebuild beans and keys from
 * cursor columns through readBean, readBeanInto and readId, and after an insert
 * updateKeyAfterInsert stores the new row id on the bean. The column order _id, DATA, CONTENT is
 * shared by statement positions 1 to 3 and cursor positions offset to offset+2, so these methods
 * must change together.
 */
package com.gartavel.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.gartavel.database.DaoSession;
import com.gartavel.database.model.SearchHistoryBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SearchHistoryDao extends BaseDao<SearchHistoryBean, Long> {

    /**
     * createTable and dropTable write the same name out literally, so a rename has to touch all
     * three places.
     */
    public static final String TABLENAME = "SEARCH_HISTORY";

    /**
     * Properties of entity SearchHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 match the cursor offsets readBean uses; id is the primary key and is
         * stored in the _id column.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property data = new Property(1, String.class, "text", false, "DATA");
        public final static Property content = new Property(2, String.class, "text", false, "CONTENT");
    }


    public SearchHistoryDao(DaoConfig config) {
        super(config);
    }

    public SearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        try {
            String constraint = ifNotExists ? "IF NOT EXISTS " : "";
            // With ifNotExists true an existing table is left as it is; without it an existing
            // table makes this statement throw.
            db.execSQL("CREATE TABLE " + constraint + "SEARCH_HISTORY" + " (" +
                    "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                    "\"DATA\" TEXT NOT NULL ," + // 1: data
                    "\"CONTENT\" TEXT);"); // 2: content
        } catch (Exception e) {
            // Drop and recreate the table if creation failed
            dropTable(db, true);
            // Reached only if the first create threw: the table is dropped, taking any stored rows
            // with it, then created again without IF NOT EXISTS; an exception here propagates.
            db.execSQL("CREATE TABLE " + "SEARCH_HISTORY" + " (" +
                    "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                    "\"DATA\" TEXT NOT NULL ," + // 1: data
                    "\"CONTENT\" TEXT);"); // 2: content
        }
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "SEARCH_HISTORY";
        db.execSQL(sql);
    }


    @Override
    protected void bindValues(SQLiteStatement stmt, SearchHistoryBean entity) {
        bindBean(stmt, entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, SearchHistoryBean entity) {
        bindBean(stmt, entity);
    }

    @Override
    protected Long getKey(SearchHistoryBean entity) {
        return getId(entity);
    }

    @Override
    public boolean hasKey(SearchHistoryBean entity) {
        return hasId(entity);
    }

    @Override
    protected SearchHistoryBean readEntity(Cursor cursor, int offset) {
        return readBean(cursor, offset);
    }

    @Override
    protected void readEntity(Cursor cursor, SearchHistoryBean entity, int offset) {
        readBeanInto(cursor, entity, offset);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return readId(cursor, offset);
    }

    @Override
    protected Long updateKeyAfterInsert(SearchHistoryBean entity, long rowId) {
        return updateId(entity, rowId);
    }


    protected void bindBean(DatabaseStatement stmt, SearchHistoryBean entity) {
        // Statements are reused across entities, so earlier bindings are cleared first; any
        // position left unbound is then inserted as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id as NULL, and because _id is INTEGER PRIMARY KEY, SQLite assigns the
        // next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // data is bound unconditionally to the NOT NULL DATA column, so it is expected to be
        // non-null here.
        stmt.bindString(2, entity.data);
        String content = entity.content;
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but for the platform SQLiteStatement; any
     * change must be made in both.
     */
    protected void bindBean(SQLiteStatement stmt, SearchHistoryBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.data);
        String content = entity.content;
        if (content != null) {
            stmt.bindString(3, content);
        }
    }


    /**
     * Columns are read relative to offset, e.g. offset 3 reads id, data and content from cursor
     * columns 3, 4 and 5; a NULL column becomes a null field.
     */
    protected SearchHistoryBean readBean(Cursor cursor, int offset) {
        return new SearchHistoryBean(
        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // data
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // content
        );
    }

    protected Long readId(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Refreshes an existing bean in place using the same column layout as readBean.
     */
    protected void readBeanInto(Cursor cursor, SearchHistoryBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * The SQLite row id equals the _id value because _id is declared INTEGER PRIMARY KEY.
     */
    protected Long updateId(SearchHistoryBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Null-safe, unlike hasId, which requires a non-null entity.
     */
    protected Long getId(SearchHistoryBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    public boolean hasId(SearchHistoryBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
