package com.mirivik.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mirivik.byzxy.entity.List;

/** The quotes database: one table, created holding the user's own quote (isSelf 1). */
public class DBHelper extends SQLiteOpenHelper {
    private static DBHelper helper;
    private final Context app;

    private DBHelper(Context app) {
        super(app, "mirivik.db", null, 1);
        this.app = app;
    }

    /** One helper per app: the fetch threads then write through one connection and lose no row. */
    public static synchronized DBHelper get(Context context) {
        Context app = context.getApplicationContext();
        if (helper == null || helper.app != app) helper = new DBHelper(app);
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table mirivik(id integer primary key autoincrement, typeid integer, content text,"
                + " author text, isCollection integer, isSelf integer)");
        db.insert("mirivik", null, DBDao.values(new List(0, 0, "书山有路勤为径，学海无涯苦作舟。", "", 0, 1)));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
