/*
 * Base for one upgrade step that acts on a raw SQLiteDatabase.
 */
package com.gartavel.database.migration;

import android.database.sqlite.SQLiteDatabase;

public abstract class Migrator {
    public abstract void migrate(SQLiteDatabase database);
}
