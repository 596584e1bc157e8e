package com.valmerix.sqlite;

import android.net.Uri;

public final class ContentContract {
    public static final class TableContract {
        public static final Uri CONTENT_URI = CacheProvider.uriFor("content_table");
    }
}
