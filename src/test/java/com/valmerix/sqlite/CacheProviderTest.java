package com.valmerix.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A streak row is addressed by its date; logout's delete of the whole URI clears every day. */
@RunWith(RobolectricTestRunner.class)
public class CacheProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private void putDay(int dayOfYear, String date, int streakCount) {
        ContentValues values = new ContentValues();
        values.put("_id", dayOfYear);
        values.put("date", date);
        values.put("duration", 700L);
        values.put("streak_count", streakCount);
        values.put("longest_streak", streakCount);
        values.put("total_learning_days", streakCount);
        resolver.insert(StreakContract.ActivityContract.CONTENT_URI, values);
    }

    @Test
    public void dayRowIsFoundByItsDateAndLogoutDeletesAllDays() {
        putDay(100, "10_04_2026", 1);
        putDay(101, "11_04_2026", 2);

        Uri day = Uri.withAppendedPath(StreakContract.ActivityContract.CONTENT_URI, "11_04_2026");
        Cursor cursor = resolver.query(day, new String[]{"date", "streak_count"}, null, null, null);
        assertEquals(1, cursor.getCount());
        assertTrue(cursor.moveToFirst());
        assertEquals(2, cursor.getInt(1));
        cursor.close();

        assertEquals(2, resolver.delete(StreakContract.ActivityContract.CONTENT_URI, null, null));
        Cursor all = resolver.query(StreakContract.ActivityContract.CONTENT_URI, null, null, null, null);
        assertEquals(0, all.getCount());
        all.close();
    }
}
