/*
 * Static helpers that read and write three SQLite tables (MyFavorite, BrowserNavigation and
 * MyRouter) in the database returned by MyApplication.instance.getDatabase(). Every method that
 * uses that database synchronizes on the object getDatabase() returns, so queries and writes made
 * through these helpers do not interleave. The two seed methods instead lock the database object
 * they are given, because UploadDatabaseHelper calls them while it creates or upgrades the file.
 * Readers map columns by position rather than by name, so they rely on the column order that
 * UploadDatabaseHelper declares for each table.
 */
package com.elrolia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrolia.R;
import com.elrolia.model.Account;
import com.elrolia.model.Lesson;
import com.elrolia.assist.MyApplication;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseDao {
    /**
     * Returns one Account per MyFavorite row, reading columns in table order: title goes to name,
     * logo to level and url to email. An empty table gives an empty list.
     */
    public static List getFavorites() {
        synchronized (MyApplication.instance.getDatabase()) {
            List list = new ArrayList();
            Cursor cursor = MyApplication.instance.getDatabase().rawQuery("SELECT * FROM MyFavorite", null);
            if ((cursor != null) && (cursor.getCount() != 0)) {
                int i = 0;
                while (i < cursor.getCount()) {
                    cursor.moveToPosition(i);
                    Account account = new Account();
                    account.setName(cursor.getString(0));
                    account.setLevel(cursor.getInt(1));
                    account.setEmail(cursor.getString(2));
                    list.add(account);
                    i++;
                }
            }
            cursor.close();
            return list;
        }
    }

    /**
     * Same mapping as getFavorites for the first three BrowserNavigation columns, with the fourth
     * column (type) stored as score.
     */
    public static List getNavigations() {
        synchronized (MyApplication.instance.getDatabase()) {
            List list = new ArrayList();
            Cursor cursor = MyApplication.instance.getDatabase().rawQuery("SELECT * FROM BrowserNavigation", null);
            if ((cursor != null) && (cursor.getCount() != 0)) {
                int i = 0;
                while (i < cursor.getCount()) {
                    cursor.moveToPosition(i);
                    Account account = new Account();
                    account.setName(cursor.getString(0));
                    account.setLevel(cursor.getInt(1));
                    account.setEmail(cursor.getString(2));
                    account.setScore(cursor.getInt(3));
                    list.add(account);
                    i++;
                }
            }
            cursor.close();
            return list;
        }
    }

    /**
     * Reads MyRouter into Lesson objects: sn becomes title, mac becomes teacher, abbreviation
     * becomes room and type becomes durationMinutes. NetworkItemClickListener reads room and
     * durationMinutes back as the network path and the network type.
     */
    public static List getRouters() {
        synchronized (MyApplication.instance.getDatabase()) {
            List list = new ArrayList();
            Cursor cursor = MyApplication.instance.getDatabase().rawQuery("SELECT * FROM MyRouter", null);
            if ((cursor != null) && (cursor.getCount() > 0)) {
                int i = 0;
                while (i < cursor.getCount()) {
                    cursor.moveToPosition(i);
                    Lesson lesson = new Lesson();
                    lesson.setTitle(cursor.getString(0));
                    lesson.setTeacher(cursor.getString(1));
                    lesson.setRoom(cursor.getString(2));
                    lesson.setDurationMinutes(cursor.getInt(3));
                    list.add(lesson);
                    i++;
                }
            }
            cursor.close();
            return list;
        }
    }

    /**
     * Scans every favorite and compares url (column 2) with the argument. It returns true at the
     * first match, closing the cursor before leaving. A null url never matches, so the method
     * returns false.
     */
    public static boolean hasFavorite(String url) {
        synchronized (MyApplication.instance.getDatabase()) {
            Cursor cursor = MyApplication.instance.getDatabase().rawQuery("SELECT * FROM MyFavorite", null);
            if ((cursor != null) && (cursor.getCount() != 0)) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    if ((url != null) && (url.equals(cursor.getString(2)))) {
                        cursor.close();
                        return true;
                    }
                }
            }
            cursor.close();
            return false;
        }
    }

    /**
     * Linear scan of BrowserNavigation comparing url (column 2). The cursor is closed on both the
     * early-return path and the fall-through path.
     */
    public static boolean hasNavigation(String url) {
        synchronized (MyApplication.instance.getDatabase()) {
            Cursor cursor = MyApplication.instance.getDatabase().rawQuery("SELECT * FROM BrowserNavigation", null);
            if ((cursor != null) && (cursor.getCount() != 0)) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    if (url.equals(cursor.getString(2))) {
                        cursor.close();
                        return true;
                    }
                }
            }
            cursor.close();
            return false;
        }
    }

    /**
     * Inserts one default navigation row per entry in the titles resource. The urls and types
     * arrays, and the six-entry logos array, must each have at least titles.length entries, or
     * indexing throws ArrayIndexOutOfBoundsException.
     */
    public static void seedNavigations(Context context, SQLiteDatabase db) {
        String[] titles = context.getResources().getStringArray(R.array.navigationnames);
        String[] urls = context.getResources().getStringArray(R.array.navigationurls);
        int[] types = context.getResources().getIntArray(R.array.navigationtypes);
        Integer[] logos = new Integer[]{Integer.valueOf(R.drawable.baidu), Integer.valueOf(R.drawable.hao123), Integer.valueOf(R.drawable.yahoo), Integer.valueOf(R.drawable.douban_logo), Integer.valueOf(R.drawable.tudou_logo), Integer.valueOf(R.drawable.wiki)};
        int i = titles.length;
        synchronized (db) {
            for (int j = 0; j < i; j++) {
                ContentValues values = new ContentValues();
                values.put("logo", logos[j]);
                values.put("title", titles[j]);
                values.put("url", urls[j]);
                values.put("type", Integer.valueOf(types[j]));
                db.insert("BrowserNavigation", null, values);
            }

            return;
        }
    }

    public static void seedRouters(Context context, SQLiteDatabase db) {
        String[] abbreviations = context.getResources().getStringArray(R.array.wirerouter);
        // Gives the first router row type 0 and the second row type 1. With two abbreviations the
        // rows are (abbr0, 0) and (abbr1, 1). More than two abbreviations would index past this
        // array.
        int[] types = new int[2];
        types[1] = 1;
        int i = abbreviations.length;
        synchronized (db) {
            for (int j = 0; j < i; j++) {
                ContentValues values = new ContentValues();
                // Serial number and MAC start as empty strings; only the abbreviation and type
                // carry values when the table is seeded.
                values.put("sn", "");
                values.put("mac", "");
                values.put("abbreviation", abbreviations[j]);
                values.put("type", Integer.valueOf(types[j]));
                db.insert("MyRouter", null, values);
            }

            return;
        }
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 if the insert fails. It does not
     * check for duplicates, so callers use hasFavorite first if they need uniqueness.
     */
    public static long insertFavorite(String title, Integer logo, String url) {
        synchronized (MyApplication.instance.getDatabase()) {
            ContentValues values = new ContentValues();
            values.put("logo", logo);
            values.put("title", title);
            values.put("url", url);
            return MyApplication.instance.getDatabase().insert("MyFavorite", null, values);
        }
    }

    public static long insertNavigation(String title, Integer logo, String url, int type) {
        synchronized (MyApplication.instance.getDatabase()) {
            ContentValues values = new ContentValues();
            values.put("logo", logo);
            values.put("title", title);
            values.put("url", url);
            values.put("type", Integer.valueOf(type));
            return MyApplication.instance.getDatabase().insert("BrowserNavigation", null, values);
        }
    }

    /**
     * When the table is empty it returns 0 without running a delete. Otherwise it removes every
     * favorite whose url equals the argument and returns how many rows were deleted.
     */
    public static long deleteFavorite(String url) {
        synchronized (MyApplication.instance.getDatabase()) {
            Cursor cursor = MyApplication.instance.getDatabase().rawQuery("SELECT * FROM MyFavorite", null);
            if ((cursor != null) && (cursor.getCount() != 0)) {
                cursor.close();
                return MyApplication.instance.getDatabase().delete("MyFavorite", "url=?", new String[]{url});
            }
            cursor.close();
            return 0L;
        }
    }

    /**
     * Deletes every navigation row with this exact title, so duplicate titles are all removed at
     * once. Returns the number of rows deleted.
     */
    public static long deleteNavigation(String title) {
        synchronized (MyApplication.instance.getDatabase()) {
            return MyApplication.instance.getDatabase().delete("BrowserNavigation", "title=?", new String[]{title});
        }
    }
}
