package com.valmerix.sqlite;

import android.net.Uri;

/**
 * FeedTable holds the discussion feed: _id and feed_data, a JSON array of feed items.
 * CONTENT_URI/_id is one row. ContentTable and CourseTable are tables that logout clears.
 */
public final class DatabaseTables {
    public static final class ContentTable {
        public static final Uri CONTENT_URI = CacheProvider.uriFor("content");
    }

    public static final class CourseTable {
        public static final Uri CONTENT_URI = CacheProvider.uriFor("course");
    }

    public static final class FeedTable {
        public static final Uri CONTENT_URI = CacheProvider.uriFor("feed");
    }
}
