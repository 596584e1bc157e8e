package com.valmerix.sqlite;

import android.net.Uri;

/**
 * Cached forum posts: post_id (the question id) and post_data, the posts as JSON text.
 * contentUri/questionId is one question's row.
 */
public final class CacheContract {
    public static final class PostEntry {
        public static final Uri contentUri = CacheProvider.uriFor("forum_post");
    }
}
