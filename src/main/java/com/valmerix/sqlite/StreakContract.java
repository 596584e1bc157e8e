package com.valmerix.sqlite;

import android.net.Uri;

/**
 * The daily streak rows: _id (year * 1000 + day of the year), date (dd_MM_yyyy), duration (seconds),
 * streak_count, longest_streak and total_learning_days. CONTENT_URI/date is one day's row.
 */
public final class StreakContract {
    public static final class ActivityContract {
        public static final Uri CONTENT_URI = CacheProvider.uriFor("streak");
    }
}
