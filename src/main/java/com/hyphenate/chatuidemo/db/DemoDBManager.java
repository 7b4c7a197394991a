/*
 * Keeps the chat contacts in a local SQLite table through one shared manager instance. The
 * database opens lazily on first use, with the helper's onCreate building the table the first
 * time. Deletes of one contact or of all contacts go through the same synchronized opener.
 */
package com.hyphenate.chatuidemo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hyphenate.chatuidemo.DemoApplication;

/** The chat part's local database: the user's contacts as last known on this device. */
public class DemoDBManager {

    static final String TABLE_CONTACTS = "uers";
    /**
     * The username column is the primary key, so each username appears at most once in the table.
     */
    static final String COLUMN_NAME_ID = "username";

    private static DemoDBManager dbMgr;

    private DbOpenHelper dbHelper;

    public static synchronized DemoDBManager getInstance() {
        if (dbMgr == null) {
            dbMgr = new DemoDBManager();
        }
        return dbMgr;
    }

    synchronized SQLiteDatabase getDatabase(Context context) {
        if (dbHelper == null) {
            // Using the application context means the helper never holds an activity. A null
            // context falls back to the context stored in DemoApplication.
            Context appContext = context != null ? context.getApplicationContext() : DemoApplication.applicationContext;
            dbHelper = new DbOpenHelper(appContext);
        }
        // Opens the database, or creates it, running onCreate the first time.
        return dbHelper.getWritableDatabase();
    }

    /** Removes one contact. */
    synchronized void deleteContact(Context context, String username) {
        // The username is passed as a bound argument rather than joined into the where clause; a
        // username that matches no row deletes nothing.
        getDatabase(context).delete(TABLE_CONTACTS, COLUMN_NAME_ID + " = ?", new String[]{username});
    }

    /** Forgets every contact (on logout); nothing to do while the database was never opened. */
    public synchronized void clear() {
        // This returns only when no helper exists yet and no context is stored to open one with.
        if (dbHelper == null && DemoApplication.applicationContext == null) {
            return;
        }
        // A null where clause deletes every row in the table.
        getDatabase(null).delete(TABLE_CONTACTS, null, null);
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {

        DbOpenHelper(Context context) {
            // Version 1 is the number SQLiteOpenHelper compares with the stored database version
            // to decide whether onUpgrade runs.
            super(context, "hyphenate_demo.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_CONTACTS + " (nick TEXT, avatar TEXT, "
                    + COLUMN_NAME_ID + " TEXT PRIMARY KEY);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
