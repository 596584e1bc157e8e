package com.valmerix.sqlite;

import android.net.Uri;

/**
 * A table of content rows that logout clears.
 */
public final class ContentContract {
    public static final class TableContract {
        public static final Uri CONTENT_URI = CacheProvider.uriFor("content_table");
    }
}
