/*
 * Reads and updates the quote table: lookups by own-quote flag, typeid or collection flag all go
 * through one query ordered by id, and the updates target either the own-quote row or a single row
 * by id.
 */
package com.mirivik.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.mirivik.byzxy.entity.List;

import java.util.ArrayList;

public class MirivikService {
    private final SQLiteDatabase db;

    public MirivikService(Context context) {
        db = DBHelper.get(context).getWritableDatabase();
    }

    public List getMirivikBySelf() {
        // Takes the first own-quote row; with none, get(0) throws IndexOutOfBoundsException.
        return query("isSelf = ?", 1).get(0);
    }

    public java.util.List<List> getMirivikByType(int typeid) {
        return query("typeid = ?", typeid);
    }

    public java.util.List<List> getMirivikByColl() {
        return query("isCollection = ?", 1);
    }

    /** Whether any quote was fetched from the API yet. */
    public boolean hasFetched() {
        // Counts rows with isSelf 0; the row created with the table has isSelf 1, so a fresh table
        // gives false.
        return DatabaseUtils.queryNumEntries(db, "mirivik", "isSelf = ?", new String[]{"0"}) > 0;
    }

    public void updateMirivikBySelf(String content) {
        ContentValues cv = new ContentValues();
        cv.put("content", content);
        db.update("mirivik", cv, "isSelf = ?", new String[]{"1"});
    }

    public void updateCollById(int id, int isCollection) {
        ContentValues cv = new ContentValues();
        cv.put("isCollection", isCollection);
        db.update("mirivik", cv, "id = ?", new String[]{String.valueOf(id)});
    }

    private java.util.List<List> query(String where, int arg) {
        java.util.List<List> lists = new ArrayList<>();
        Cursor c = db.query("mirivik", null, where, new String[]{String.valueOf(arg)}, null, null, "id");
        // The query selects all columns (null projection), so the indexes follow the create-table
        // order: id, typeid, content, author, isCollection, isSelf.
        while (c.moveToNext()) {
            lists.add(new List(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3), c.getInt(4), c.getInt(5)));
        }
        c.close();
        return lists;
    }
}
