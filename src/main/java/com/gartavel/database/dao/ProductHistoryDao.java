/*
 * Maps ProductHistoryBean objects to the PRODUCT_HISTORY table: an integer _id primary key
 * followed by ten nullable text columns holding product id, titles, description, image URL and
 * size, prices and add time. bindValues writes the bean's public fields into insert and update
 * statements by position, and readEntity rebuilds beans from cursor rows. updateKeyAfterInsert
 * puts the generated row id back into the bean. Every field is stored and read as is, with NULL
 * mapping to null in both directions and no defaults.
 */
package com.gartavel.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.gartavel.database.DaoSession;
import com.gartavel.database.model.ProductHistoryBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRODUCT_HISTORY".
 */
public class ProductHistoryDao extends BaseDao<ProductHistoryBean, Long> {

    /**
     * Name used in createTable and dropTable, which spell it out rather than reading this
     * constant, so renaming requires editing all three.
     */
    public static final String TABLENAME = "PRODUCT_HISTORY";

    /**
     * Properties of entity ProductHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's index in createTable, its read offset, and its bind
         * position minus one; adding a column means updating all four places in step.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property productsId = new Property(1, String.class, "text", false, "PRODUCTS_ID");
        public final static Property title = new Property(2, String.class, "text", false, "TITLE");
        public final static Property longTitle = new Property(3, String.class, "text", false, "LONG_TITLE");
        public final static Property description = new Property(4, String.class, "text", false, "DESCRIPTION");
        public final static Property imageUrl = new Property(5, String.class, "text", false, "IMAGE_URL");
        public final static Property imageWidth = new Property(6, String.class, "text", false, "IMAGE_WIDTH");
        public final static Property imageHeight = new Property(7, String.class, "text", false, "IMAGE_HEIGHT");
        public final static Property discountPrice = new Property(8, String.class, "text", false, "DISCOUNT_PRICE");
        public final static Property price = new Property(9, String.class, "text", false, "PRICE");
        /**
         * The column is spelled ADDTIME without an underscore, so queries should use this Property
         * rather than a guessed name.
         */
        public final static Property addTime = new Property(10, String.class, "text", false, "ADDTIME");
    }


    public ProductHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public ProductHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Sizes and prices are kept as TEXT, so sorting or comparing them in SQL is by string,
        // where "9" ranks after "10".
        db.execSQL("CREATE TABLE " + constraint + "PRODUCT_HISTORY (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PRODUCTS_ID\" TEXT  ," + // 1: productsId
                "\"TITLE\" TEXT," + // 2: title
                "\"LONG_TITLE\" TEXT  ," + // 3: longTitle
                "\"DESCRIPTION\" TEXT  ," + // 4: description
                "\"IMAGE_URL\" TEXT," + // 5: imageUrl
                "\"IMAGE_WIDTH\" TEXT  ," + // 6: imageWidth
                "\"IMAGE_HEIGHT\" TEXT  ," + // 7: imageHeight
                "\"DISCOUNT_PRICE\" TEXT," + // 8: discountPrice
                "\"PRICE\" TEXT," + // 9: price
                "\"ADDTIME\" TEXT);"); // 10: addTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "PRODUCT_HISTORY";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, ProductHistoryBean entity) {
        // Bindings persist on a reused statement, so clearing first stops a null field from
        // inheriting the previous bean's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, which binds NULL to the INTEGER PRIMARY KEY, and
        // SQLite then assigns the next row id.
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each optional text field follows the same pattern: null leaves its position unbound, so
        // the column stores NULL.
        String productsId = entity.productsId;
        if (productsId != null) {
            stmt.bindString(2, productsId);
        }
 
        String title = entity.title;
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String longTitle = entity.longTitle;
        if (longTitle != null) {
            stmt.bindString(4, longTitle);
        }
 
        String description = entity.description;
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String imageUrl = entity.imageUrl;
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }
 
        String imageWidth = entity.imageWidth;
        if (imageWidth != null) {
            stmt.bindString(7, imageWidth);
        }
 
        String imageHeight = entity.imageHeight;
        if (imageHeight != null) {
            stmt.bindString(8, imageHeight);
        }
 
        String discountPrice = entity.discountPrice;
        if (discountPrice != null) {
            stmt.bindString(9, discountPrice);
        }
 
        String price = entity.price;
        if (price != null) {
            // Positions are ordinal plus one: price has ordinal 9 and binds at 10.
            stmt.bindString(10, price);
        }
 
        String addTime = entity.addTime;
        if (addTime != null) {
            stmt.bindString(11, addTime);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ProductHistoryBean entity) {
        // Mirror of the DatabaseStatement overload; both must bind identical positions because the
        // base DAO may call either.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productsId = entity.productsId;
        if (productsId != null) {
            stmt.bindString(2, productsId);
        }
 
        String title = entity.title;
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String longTitle = entity.longTitle;
        if (longTitle != null) {
            stmt.bindString(4, longTitle);
        }
 
        String description = entity.description;
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String imageUrl = entity.imageUrl;
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }
 
        String imageWidth = entity.imageWidth;
        if (imageWidth != null) {
            stmt.bindString(7, imageWidth);
        }
 
        String imageHeight = entity.imageHeight;
        if (imageHeight != null) {
            stmt.bindString(8, imageHeight);
        }
 
        String discountPrice = entity.discountPrice;
        if (discountPrice != null) {
            stmt.bindString(9, discountPrice);
        }
 
        String price = entity.price;
        if (price != null) {
            stmt.bindString(10, price);
        }
 
        String addTime = entity.addTime;
        if (addTime != null) {
            stmt.bindString(11, addTime);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // A NULL key is returned as null, unlike CacheDao, which turns it into 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    protected ProductHistoryBean readEntity(Cursor cursor, int offset) {
        // Offset is the cursor index of this entity's first column, so with offset 5, as when its
        // columns follow others in a joined query, PRICE is read from index 14.
        ProductHistoryBean entity = new ProductHistoryBean();
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.productsId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.title = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.longTitle = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.description = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.imageUrl = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.imageWidth = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.imageHeight = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.discountPrice = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.price = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.addTime = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, ProductHistoryBean entity, int offset) {
        // Overwrites every field of a bean already held, as a refresh does; it must read the same
        // columns as the method above.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.productsId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.title = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.longTitle = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.description = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.imageUrl = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.imageWidth = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.imageHeight = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.discountPrice = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.price = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.addTime = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ProductHistoryBean entity, long rowId) {
        // The SQLite row id of an INTEGER PRIMARY KEY table is the _id, so the bean now carries
        // the key that later updates and deletes use.
        entity.id = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    protected Long getKey(ProductHistoryBean entity) {
        // Returns null both for a null bean and for one not yet inserted.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True lets the base DAO run UPDATE statements keyed on _id for this table.
        return true;
    }

    /** @inheritdoc */
    @Override
    public final boolean hasKey(ProductHistoryBean entity) {
        // Delegates to isKeySet so the base DAO and callers apply one rule for whether a bean is
        // already stored.
        return isKeySet(entity);
    }

    /**
     * Determine whether the key(primary key) has been set.
     */
    public boolean isKeySet(ProductHistoryBean entity) {
        // Only a non-null id counts as set; a bean loaded from the table has one, because SQLite
        // never stores NULL in an INTEGER PRIMARY KEY.
        return (entity.id != null);
    }
}
