// Stand-in for LitePal (org.litepal), which no registry serves: the one database file
// ("litepal.db") that every model's table lives in.
package org.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;

public class Connector {
    public static final String DB_NAME = "litepal.db";
    private static SQLiteDatabase sDatabase;
    private static String sPath;

    /** The database of the running application's context; opened again when that changes. */
    public static synchronized SQLiteDatabase getDatabase() {
        Context context = LitePalApplication.getContext();
        String path = context.getDatabasePath(DB_NAME).getPath();
        if (sDatabase == null || !sDatabase.isOpen() || !path.equals(sPath)) {
            sDatabase = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
            sPath = path;
        }
        return sDatabase;
    }
}
