/*
 * Checks StreakDetailActivityNew's leaderboard, today's progress, calendar colouring and its
 * recording of streak days in the app's streak content provider, against the API server. Each test
 * must call signIn first: it starts the server, points RestClient at it and saves the user's
 * session. The Pictures rule wraps every test. The cell helper finds a calendar day by its
 * day-of-month text, and assertMet checks that cell's background colour.
 */
package com.valmerix.activity;

import static com.valmerix.Await.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valmerix.Pictures;
import com.valmerix.R;
import com.valmerix.constant.AppConstants;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.sqlite.StreakContract;
import com.valmerix.stubs.StandInApiServer;
import com.valmerix.util.UserSession;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

/** StreakDetailActivityNew against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class StreakDetailActivityNewTest {
    @Rule
    public final Pictures pictures = new Pictures();
    /**
     * Started only inside signIn, so a test must sign in before building any screen.
     */
    private final StandInApiServer server = new StandInApiServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private final Context app = RuntimeEnvironment.getApplication();

    private void signIn(String email) throws Exception {
        // commit() writes synchronously, so the base URL is stored before the activity issues
        // requests.
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.start()).commit();
        new UserSession(app).saveUserData(new Gson().fromJson(server.signedInUser(email), UserData.class));
    }

    @Test
    public void leaderboardRanksTheStoredStreaksWithTheirPictures() throws Exception {
        signIn("asha@valmerix.example");

        StreakDetailActivityNew activity = Robolectric.buildActivity(StreakDetailActivityNew.class).setup().get();
        RecyclerView leaders = activity.findViewById(R.id.rvLeaderboard);
        // The leaderboard fills after its request returns. Waiting for exactly two rows means both
        // stored streaks have been bound.
        await(() -> leaders.getChildCount() == 2);

        TextView first = leaders.getChildAt(0).findViewById(R.id.tvUserName);
        TextView second = leaders.getChildAt(1).findViewById(R.id.tvUserName);
        // Row order is the ranking the screen builds from the stored streaks.
        assertEquals("Ravi Menon", first.getText().toString());
        assertEquals("Asha Verma", second.getText().toString());
    }

    @Test
    public void tenMinutesOnAContentPageShowTodayMetBesideTheStoredDays() throws Exception {
        signIn("asha@valmerix.example");
        ActivityController<ContentPageActivity> page = Robolectric.buildActivity(ContentPageActivity.class,
                new Intent(app, ContentPageActivity.class).putExtra("conId", 701L)).setup();
        // Advances the main looper's clock by ten minutes of time on the content page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        // Pausing and stopping the page is what leads to the reading time reaching the server,
        // which the wait below depends on.
        page.pause().stop();
        // The expected JSON fragment is today's date in the API format with readTime 600, since 10
        // minutes × 60 seconds = 600.
        String today = "\"date\":\"" + AppConstants.API_DATE_FORMAT.format(new Date()) + "\",\"readTime\":\"600\"";
        await(() -> {
            // Reading under the store's monitor keeps the check from overlapping any writer that
            // also locks it.
            synchronized (server.store()) {
                return server.store().table("streaks").toString().contains(today);
            }
        });

        StreakDetailActivityNew activity = Robolectric.buildActivity(StreakDetailActivityNew.class).setup().get();
        TextView progress = activity.findViewById(R.id.tvTodayProgress);
        // 600 seconds is 10 minutes against a 10-minute goal, so the progress text reads 10/10.
        await(() -> "10/10 min today".equals(progress.getText().toString()));
        View todayCell = cell(activity, 0);
        // viewToday marks the current day's cell.
        assertEquals(View.VISIBLE, todayCell.findViewById(R.id.viewToday).getVisibility());
        assertMet(todayCell);
        // Yesterday's stored 2400 seconds meet the goal too.
        assertMet(cell(activity, -1));
    }

    @Test
    public void aDayWithoutLearningShowsNoStreak() throws Exception {
        signIn("meera@valmerix.example");
        // Caches today's streak with 0 seconds, so today counts as not learnt.
        app.getSharedPreferences("pref_streak_cache", Context.MODE_PRIVATE).edit()
                .putString("streak_date", AppConstants.DATE_FORMAT.format(new Date()))
                .putLong("streak_duration", 0L).commit();

        StreakDetailActivityNew activity = Robolectric.buildActivity(StreakDetailActivityNew.class).setup().get();
        TextView tests = activity.findViewById(R.id.tvTestCount);
        // The stats have come: meera has attempted one test, and has not learnt on any day.
        await(() -> "1".equals(tests.getText().toString()));
        // With no day learnt the streak count is hidden (GONE) rather than shown as zero.
        assertEquals(View.GONE, activity.findViewById(R.id.tvStreakCount).getVisibility());
    }

    @Test
    public void theSameDayAYearLaterIsRecordedBesideLastYears() throws Exception {
        signIn("meera@valmerix.example");
        // Builds the same day of the year one year back. DAY_OF_YEAR is set again after the year
        // is subtracted, so day 60 stays day 60 even when one of the years is a leap year.
        Calendar lastYear = Calendar.getInstance();
        int dayOfYear = lastYear.get(Calendar.DAY_OF_YEAR);
        lastYear.add(Calendar.YEAR, -1);
        lastYear.set(Calendar.DAY_OF_YEAR, dayOfYear);

        // Runs the screen once for each date, each time with 900 cached seconds. Each pass then
        // waits for that date's row in the provider.
        for (Date day : new Date[]{lastYear.getTime(), new Date()}) {
            String date = AppConstants.DATE_FORMAT.format(day);
            app.getSharedPreferences("pref_streak_cache", Context.MODE_PRIVATE).edit()
                    .putString("streak_date", date).putLong("streak_duration", 900L).commit();
            Robolectric.buildActivity(StreakDetailActivityNew.class).setup();
            // Rows are addressed by the formatted date appended to the provider's content URI.
            Uri row = Uri.withAppendedPath(StreakContract.ActivityContract.CONTENT_URI, date);
            await(() -> {
                try (Cursor cursor = app.getContentResolver().query(row, null, null, null, null)) {
                    // The count must be exactly 1. A second insert for the same date would make it
                    // 2.
                    return cursor.getCount() == 1;
                }
            });
        }
    }

    /** The calendar cell of the day offset days from today. */
    private static View cell(StreakDetailActivityNew activity, int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, offset);
        RecyclerView calendar = activity.findViewById(R.id.rvStreakCalendar);
        // Only rendered children are searched, only the day number is compared, and the first
        // match is returned.
        for (int i = 0; i < calendar.getChildCount(); i++) {
            TextView number = calendar.getChildAt(i).findViewById(R.id.tvDay);
            if (number.getText().toString().equals(String.valueOf(day.get(Calendar.DAY_OF_MONTH)))) {
                return calendar.getChildAt(i);
            }
        }
        // Fails the test when no rendered cell shows that day's number.
        throw new AssertionError("no cell for " + day.getTime());
    }

    private void assertMet(View cell) {
        // The background must be a ColorDrawable; any other drawable throws ClassCastException.
        assertEquals(app.getColor(R.color.streak_met_day),
                ((ColorDrawable) cell.findViewById(R.id.tvDay).getBackground()).getColor());
    }
}
