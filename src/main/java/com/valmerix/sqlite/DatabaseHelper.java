package com.valmerix.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's cache database and creates its tables: the daily streak rows, the named JSON
 * lists, the discussion feed, cached questions and forum posts, and the course and content tables
 * that logout clears.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "valmerix.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE streak_activity (_id INTEGER PRIMARY KEY, date TEXT, duration INTEGER,"
                + " streak_count INTEGER, longest_streak INTEGER, total_learning_days INTEGER)");
        db.execSQL("CREATE TABLE course_list (_id INTEGER PRIMARY KEY AUTOINCREMENT, list_name TEXT,"
                + " list_data TEXT)");
        db.execSQL("CREATE TABLE feed (_id INTEGER PRIMARY KEY, feed_data TEXT)");
        db.execSQL("CREATE TABLE question (_id INTEGER PRIMARY KEY, question_data TEXT)");
        db.execSQL("CREATE TABLE forum_post (_id INTEGER PRIMARY KEY AUTOINCREMENT, post_id TEXT,"
                + " post_data TEXT)");
        db.execSQL("CREATE TABLE course (_id INTEGER PRIMARY KEY)");
        db.execSQL("CREATE TABLE content (_id INTEGER PRIMARY KEY)");
        db.execSQL("CREATE TABLE content_table (_id INTEGER PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far.
    }
}
