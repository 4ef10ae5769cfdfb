/*
 * Stores objects as JSON rows in one SQLite table and reads them back by class. Each row keeps the
 * object's runtime class name beside the JSON that Gson makes of it, and readFromDatabase selects
 * rows by that exact name. A list write wraps the single-object inserts in one transaction. All
 * three public methods take the helper's lock, so writes and reads from different threads do not
 * interleave.
 */
package ru.fenvavo.mpos.service.controllers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps printed documents' objects in a local database, each as JSON under its class name, and
 * reads them back by class.
 */
public class DaoReceiptDbHelper extends SQLiteOpenHelper {

    private static final int DB_VERSION = 1;
    private static final String TABLE = "stored_object";

    private final Gson gson = new Gson();

    public DaoReceiptDbHelper(Context context, String dbName) {
        super(context, dbName, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, class_name TEXT NOT NULL, json TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The key is the runtime class name, so an instance of a subclass can later be found only by
     * asking for that subclass, not for its parent.
     */
    public synchronized <T> void writeToDatabase(T object) {
        if (object == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("class_name", object.getClass().getName());
        values.put("json", gson.toJson(object));
        getWritableDatabase().insert(TABLE, null, values);
    }

    public synchronized <T> void writeToDatabase(List<T> list) {
        if (list == null) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        // The single-object inserts below get the same database object the helper caches, so they
        // join this transaction. If anything throws before setTransactionSuccessful,
        // endTransaction rolls back the inserts already made. Null elements are skipped.
        db.beginTransaction();
        try {
            for (T object : list) {
                writeToDatabase(object);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * All stored objects of the class, in the order they were written.
     */
    public synchronized <T> List<T> readFromDatabase(Class<T> tClass) {
        List<T> result = new ArrayList<>();
        // Only the json column is fetched, and try-with-resources closes the cursor even if Gson
        // fails on a row.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"json"}, "class_name = ?",
                new String[]{tClass.getName()}, null, null, "id")) {
            while (cursor.moveToNext()) {
                result.add(gson.fromJson(cursor.getString(0), tClass));
            }
        }
        return result;
    }
}
