/*
 * Opens the app's local SQLite cache database at schema version 1 and, on first open, creates its
 * one table, whose rows hold an integer id, a JSON text payload and a long flag.
 */
package com.dalberix.cfp.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CacheDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "gaodlc";
    private static final int DATABASE_VERSION = 1;

    public CacheDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        final String CREATE_TABLE = "create table gaodioa (col_id int,col_json text,col_flag long)";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change drops every cached row and rebuilds an empty table, so cached data is
        // discarded rather than migrated.
        db.execSQL("drop table if exists gaodioa");
        onCreate(db);
    }

}
