/*
 * Maps each contract URI to a table in the DatabaseHelper database, runs queries, inserts, updates
 * and deletes on it, and tells the content resolver of each change. TABLES drives both the
 * UriMatcher codes and the lookup: code i*2 is table i as a whole, and i*2+1 is one key within it.
 * For a key URI, where and whereArgs put "key = ?" and the last path segment ahead of the caller's
 * own selection and arguments.
 */
package com.valmerix.sqlite;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Serves the contracts' URIs. content://com.valmerix.cache/PATH addresses a whole table and
 * PATH/KEY the rows whose key column equals KEY (the streak date, the list name, the feed or
 * question row id, the question id of cached posts).
 */
public class CacheProvider extends ContentProvider {
    static final String AUTHORITY = "com.valmerix.cache";

    /** Path, table and key column of each URI family. */
    private static final String[][] TABLES = {
            {"streak", "streak_activity", "date"},
            {"course_list", "course_list", "list_name"},
            {"feed", "feed", "_id"},
            {"question", "question", "_id"},
            {"forum_post", "forum_post", "post_id"},
            {"course", "course", "_id"},
            {"content", "content", "_id"},
            {"content_table", "content_table", "_id"},
    };

    /**
     * Codes are even for whole-table paths and odd for keyed ones, so match / 2 gives the TABLES
     * row and match % 2 tells which form was matched.
     */
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        for (int i = 0; i < TABLES.length; i++) {
            // For i = 4, "forum_post" gets code 8 and "forum_post/77" gets code 9, and table()
            // maps both back to TABLES[4].
            MATCHER.addURI(AUTHORITY, TABLES[i][0], i * 2);
            MATCHER.addURI(AUTHORITY, TABLES[i][0] + "/*", i * 2 + 1);
        }
    }

    private DatabaseHelper helper;

    static Uri uriFor(String path) {
        return Uri.parse("content://" + AUTHORITY + "/" + path);
    }

    @Override
    public boolean onCreate() {
        // Only builds the helper; the database itself opens on the first getReadableDatabase or
        // getWritableDatabase call.
        helper = new DatabaseHelper(getContext());
        return true;
    }

    private static String[] table(Uri uri) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return TABLES[match / 2];
    }

    private static boolean isItem(Uri uri) {
        // NO_MATCH is -1, and -1 % 2 is -1 in Java, so an unknown URI counts as not an item here;
        // table() is what rejects it.
        return MATCHER.match(uri) % 2 == 1;
    }

    private static String where(Uri uri, String selection) {
        // concatenateWhere joins the parts with AND, each in parentheses, e.g. "(date = ?) AND
        // (duration > ?)"; a null or empty selection leaves just the key clause.
        return isItem(uri) ? DatabaseUtils.concatenateWhere(table(uri)[2] + " = ?", selection) : selection;
    }

    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        if (!isItem(uri)) {
            return selectionArgs;
        }
        String[] keyArg = {uri.getLastPathSegment()};
        // The key argument goes first because its ? comes first in where(); e.g. "streak/abc" with
        // args {"60"} gives {"abc", "60"}.
        return selectionArgs == null ? keyArg : DatabaseUtils.appendSelectionArgs(keyArg, selectionArgs);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query(table(uri)[1], projection, where(uri, selection),
                whereArgs(uri, selectionArgs), null, null, sortOrder);
        // Registers the cursor against this URI so that its observers hear the notifyChange calls
        // made by the write methods below.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String[] table = table(uri);
        long id = helper.getWritableDatabase().insert(table[1], null, values);
        // SQLiteDatabase.insert returns -1 when the row could not be written; then null is
        // returned and no change is announced.
        if (id == -1) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // The row's own URI: its key (date, list name, question id) or else its row id.
        String key = values.getAsString(table[2]);
        // E.g. inserting post_id "77" into forum_post returns "forum_post/77". For feed the key is
        // _id, so with no _id given, the new row id is appended instead.
        return Uri.withAppendedPath(uri, key != null ? key : String.valueOf(id));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // count is the number of rows changed; listeners are told only when it is at least one.
        int count = db.update(table(uri)[1], values, where(uri, selection), whereArgs(uri, selectionArgs));
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // A table URI with a null selection deletes every row of that table.
        int count = db.delete(table(uri)[1], where(uri, selection), whereArgs(uri, selectionArgs));
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }
}
