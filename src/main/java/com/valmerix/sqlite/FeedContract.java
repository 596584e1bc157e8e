package com.valmerix.sqlite;

import android.net.Uri;

/**
 * Cached questions: _id and question_data, a JSON array of feed items.
 */
public final class FeedContract {
    public static final class QuestionEntry {
        public static final Uri contentUri = CacheProvider.uriFor("question");
    }
}
