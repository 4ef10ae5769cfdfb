/*
 * Reads firm data from the receipt database through plain SQL. Callers first get the active firm,
 * then pass it to the other three loaders, which filter their tables by its id. Each method opens
 * its own database through a new ReceiptDbHelper and closes both the database and its cursor
 * before returning. A null firm makes each loader return an empty collection without touching the
 * database.
 */
package ru.fenvavo.mpos.service.controllers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.fenvavo.mpos.service.model.setdb.Department;
import ru.fenvavo.mpos.service.model.setdb.Firm;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;

/**
 * Reads the firm, its departments and its document layouts from the receipt database that ships
 * with the application.
 */
public class SetDbResolver {

    private final Context context;

    public SetDbResolver(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a fresh helper, and the calling method closes the database it returns.
     */
    private SQLiteDatabase open() {
        return new ReceiptDbHelper(context).getReadableDatabase();
    }

    /**
     * The firm marked active, or null when there is none.
     */
    public Firm loadActiveFirmFromDb() {
        // The active flag is matched as the string "1". If several rows are active, LIMIT 1 takes
        // whichever row SQLite returns first, because the query has no ORDER BY.
        try (SQLiteDatabase db = open(); Cursor cursor = db.rawQuery(
                "SELECT id, name, inn, address FROM firm WHERE active = ? LIMIT 1", new String[]{"1"})) {
            if (cursor.moveToFirst()) {
                return new Firm(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
            }
            return null;
        }
    }

    public List<Department> loadDepartmentsFromDb(Firm firm) {
        List<Department> departments = new ArrayList<>();
        if (firm == null) {
            return departments;
        }
        try (SQLiteDatabase db = open(); Cursor cursor = db.rawQuery(
                "SELECT id, firm_id, number, name FROM department WHERE firm_id = ? ORDER BY number",
                new String[]{String.valueOf(firm.getId())})) {
            // Departments come sorted by their number column. The column order in the SELECT fixes
            // the cursor indexes 0 to 3.
            while (cursor.moveToNext()) {
                departments.add(new Department(cursor.getLong(0), cursor.getLong(1), cursor.getInt(2), cursor.getString(3)));
            }
        }
        return departments;
    }

    /**
     * Fiscal layouts of the firm by document type.
     */
    public Map<String, ReceiptSet> loadReceiptSetsFromDb(Firm firm) {
        Map<String, ReceiptSet> sets = new HashMap<>();
        if (firm == null) {
            return sets;
        }
        try (SQLiteDatabase db = open(); Cursor cursor = db.rawQuery(
                "SELECT id, firm_id, type, template FROM receipt_set WHERE firm_id = ?",
                new String[]{String.valueOf(firm.getId())})) {
            while (cursor.moveToNext()) {
                ReceiptSet set = new ReceiptSet(cursor.getLong(0), cursor.getLong(1), cursor.getString(2), cursor.getString(3));
                // Keyed by the type column: if two rows share a type, the one read later replaces
                // the earlier one. With no ORDER BY, which row that is is not fixed.
                sets.put(set.getType(), set);
            }
        }
        return sets;
    }

    /**
     * Non-fiscal layouts of the firm by document type.
     */
    public Map<String, SlipSet> loadSlipSetsFromDb(Firm firm) {
        Map<String, SlipSet> sets = new HashMap<>();
        if (firm == null) {
            return sets;
        }
        try (SQLiteDatabase db = open(); Cursor cursor = db.rawQuery(
                "SELECT id, firm_id, type, template FROM slip_set WHERE firm_id = ?",
                new String[]{String.valueOf(firm.getId())})) {
            while (cursor.moveToNext()) {
                SlipSet set = new SlipSet(cursor.getLong(0), cursor.getLong(1), cursor.getString(2), cursor.getString(3));
                // Keyed the same way as the receipt layouts, so rows with a duplicate type leave
                // only one entry.
                sets.put(set.getType(), set);
            }
        }
        return sets;
    }
}
