/*
 * Checks StreakCalendarAdapter's day cells. Two WeeklyStreak entries keyed by date are passed with
 * their keys in insertion order. A holder is created and bound for each position, and the test
 * reads its day label, background colour and today mark. Read time is a string of seconds, and the
 * boundary under test lies between 599 and 600.
 */
package com.valmerix.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.valmerix.R;
import com.valmerix.datamodels.WeeklyStreak;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;

@RunWith(RobolectricTestRunner.class)
public class StreakCalendarAdapterTest {

    /** 600 seconds of reading meets the day's streak goal; 599 does not. Today is marked. */
    @Test
    public void dayMeetsTheGoalAtTenMinutes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // LinkedHashMap keeps insertion order, so the key list puts the 600-second day at position
        // 0 and the 599-second day at position 1.
        LinkedHashMap<String, WeeklyStreak> streaks = new LinkedHashMap<>();
        streaks.put("2026-12-06", day("2026-12-06", "600"));
        WeeklyStreak today = day("2026-12-05", "599");
        today.isToday = true;
        streaks.put("2026-12-05", today);
        StreakCalendarAdapter adapter = new StreakCalendarAdapter(activity, streaks,
                new ArrayList<>(streaks.keySet()), null);

        FrameLayout parent = new FrameLayout(activity);
        // Holders are created and bound directly, without a RecyclerView; the FrameLayout serves
        // only as the inflation parent.
        StreakCalendarAdapter.DayHolder met = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(met, 0);
        StreakCalendarAdapter.DayHolder missed = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(missed, 1);

        // The label is the day of month taken from the entry's date, with no leading zero.
        assertEquals("6", met.dayText.getText().toString());
        // The background is read as a ColorDrawable so its exact colour can be compared with the
        // resource: 600 seconds, or 10 minutes, counts as met, while 599 counts as missed.
        assertEquals(ContextCompat.getColor(activity, R.color.streak_met_day),
                ((ColorDrawable) met.dayText.getBackground()).getColor());
        assertEquals(ContextCompat.getColor(activity, R.color.streak_missed_day),
                ((ColorDrawable) missed.dayText.getBackground()).getColor());
        // Only the entry with isToday set shows the mark; the others use INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, met.todayMark.getVisibility());
        assertEquals(View.VISIBLE, missed.todayMark.getVisibility());
    }

    /**
     * Both values are set as strings, which is the form in which WeeklyStreak takes the date and
     * the read seconds.
     */
    private static WeeklyStreak day(String date, String readSeconds) {
        WeeklyStreak streak = new WeeklyStreak();
        streak.setDate(date);
        streak.setReadTime(readSeconds);
        return streak;
    }
}
