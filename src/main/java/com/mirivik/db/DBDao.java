/*
 * Inserts quote rows into the mirivik table through the shared helper's writable database.
 */
package com.mirivik.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.mirivik.byzxy.entity.List;

public class DBDao {
    private final SQLiteDatabase db;

    public DBDao(Context context) {
        db = DBHelper.get(context).getWritableDatabase();
    }

    public long add(List m) {
        // Returns the new row id, or -1 on failure.
        return db.insert("mirivik", null, values(m));
    }

    /**
     * Maps every column except id, so each insert gets an autoincremented id; DBHelper reuses this
     * for its first row.
     */
    static ContentValues values(List m) {
        ContentValues cv = new ContentValues();
        cv.put("typeid", m.getTypeid());
        cv.put("content", m.getContent());
        cv.put("author", m.getAuthor());
        cv.put("isCollection", m.getIsCollection());
        cv.put("isSelf", m.getIsSelf());
        return cv;
    }
}
