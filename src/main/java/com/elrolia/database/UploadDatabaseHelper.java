/*
 * Opens upload.db at schema version 8, creating the three tables on first use and filling
 * navigation and router rows from resources through DatabaseDao. On a version change it empties
 * and reseeds those two tables, while MyFavorite rows are left in place. For databases coming from
 * version 1, three older tables are dropped first.
 */
package com.elrolia.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class UploadDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Kept so that the seed methods can read the navigation and router resource arrays during
     * onCreate and onUpgrade.
     */
    private Context context;

    public UploadDatabaseHelper(Context context) {
        // Raising this version number causes the framework to call onUpgrade on existing installs.
        super(context, "upload.db", (SQLiteDatabase.CursorFactory) null, 8);
        this.context = context;
    }

    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS BrowserNavigation(title NVARCHAR, logo INT,url NVARCHAR,type INT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS MyFavorite(title NVARCHAR, logo INT,url NVARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS MyRouter(sn NVARCHAR, mac NVARCHAR, abbreviation NVARCHAR,type INT)");
        DatabaseDao.seedNavigations(this.context, db);
        DatabaseDao.seedRouters(this.context, db);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion != newVersion) {
            // Only databases at version 1 carry these older tables, so only they drop them.
            if (oldVersion == 1) {
                db.execSQL("DROP TABLE IF EXISTS uploadlog");
                db.execSQL("DROP TABLE IF EXISTS LastProduct");
                db.execSQL("DROP TABLE IF EXISTS CurrentProduct");
            }
            // Rows are cleared before reseeding so that the default entries are not duplicated on
            // each upgrade.
            db.execSQL("DELETE FROM BrowserNavigation");
            db.execSQL("CREATE TABLE IF NOT EXISTS BrowserNavigation(title NVARCHAR, logo INT,url NVARCHAR,type INT)");
            DatabaseDao.seedNavigations(this.context, db);
            db.execSQL("DELETE FROM MyRouter");
            db.execSQL("CREATE TABLE IF NOT EXISTS MyRouter(sn NVARCHAR, mac NVARCHAR, abbreviation NVARCHAR,type INT)");
            DatabaseDao.seedRouters(this.context, db);
        }
    }
}
