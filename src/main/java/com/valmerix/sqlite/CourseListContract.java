package com.valmerix.sqlite;

import android.net.Uri;

/**
 * Cached lists as JSON text: list_name and list_data. CONTENT_URI/list_name is one list's row.
 */
public final class CourseListContract {
    public static final class ContentUris {
        public static final Uri CONTENT_URI = CacheProvider.uriFor("course_list");
    }
}
