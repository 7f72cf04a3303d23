package com.belvaria.mxmusicplayer;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SqlUtils {
    /**
     * Rebuilds table from createSql and copies the rows over in the columns the old and new
     * shapes share. A table that does not exist yet is just created.
     */
    public static void upgradeTable(SQLiteDatabase db, String table, String createSql) {
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        boolean exists = cursor.moveToFirst();
        cursor.close();
        if (!exists) {
            db.execSQL(createSql);
            return;
        }
        String oldTable = table + "_old";
        db.execSQL("DROP TABLE IF EXISTS " + oldTable);
        db.execSQL("ALTER TABLE " + table + " RENAME TO " + oldTable);
        db.execSQL(createSql);
        List<String> columns = columnsOf(db, oldTable);
        columns.retainAll(columnsOf(db, table));
        if (!columns.isEmpty()) {
            String list = TextUtils.join(", ", columns);
            db.execSQL("INSERT INTO " + table + " (" + list + ") SELECT " + list + " FROM " + oldTable);
        }
        db.execSQL("DROP TABLE " + oldTable);
    }

    /**
     * Sets each of columns to the matching entry of values on every row of table.
     */
    public static void setColumnValues(SQLiteDatabase db, String table, String[] columns, String[] values) {
        ContentValues cv = new ContentValues();
        for (int i = 0; i < columns.length; i++) {
            cv.put(columns[i], values[i]);
        }
        db.update(table, cv, null, null);
    }

    private static List<String> columnsOf(SQLiteDatabase db, String table) {
        Cursor cursor = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
        List<String> columns = new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        cursor.close();
        return columns;
    }
}
