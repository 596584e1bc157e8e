package com.valmerix.activity;

import static com.valmerix.Await.awaitTicking;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valmerix.Pictures;
import com.valmerix.R;
import com.valmerix.constant.AppConstants;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.UserData;
import com.valmerix.fragment.DiscussFeedFragment;
import com.valmerix.fragment.UnattemptedTestsFragment;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.sqlite.CourseListContract;
import com.valmerix.sqlite.StreakContract;
import com.valmerix.stubs.StandInApiServer;
import com.valmerix.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Date;

/**
 * What a screen stores in the cache provider is read back by the screen that comes next, through
 * its view model, while the server is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenCacheTest {
    @Rule
    public final Pictures pictures = new Pictures();
    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInApiServer server = new StandInApiServer();

    @Before
    public void setUp() throws Exception {
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.start()).commit();
        new UserSession(app).saveUserData(new Gson().fromJson(
                server.signedInUser("asha@valmerix.example"), UserData.class));
        // Granted at install on a device, as the manifest asks; Robolectric leaves it denied.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Whether the server holds a streak of today with the study time the app sent. */
    private static boolean hasToday(StandInApiServer server) {
        // Builds the exact JSON fragment for today, formatted with API_DATE_FORMAT, followed by
        // readTime as the string 700. A plain substring match means the field order and quoting
        // must match how the store serializes rows.
        String sent = "\"date\":\"" + AppConstants.API_DATE_FORMAT.format(new Date()) + "\",\"readTime\":\"700\"";
        // The table is turned into text while the store's monitor is held.
        synchronized (server.store()) {
            return server.store().table("streaks").toString().contains(sent);
        }
    }

    /**
     * Returns the discuss fragment among Home's attached fragments, or null if none is attached.
     * Callers read recyclerView from the result with no null check.
     */
    private static DiscussFeedFragment discuss(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscussFeedFragment) {
                return (DiscussFeedFragment) f;
            }
        }
        return null;
    }

    @Test
    public void feedTheDiscussTabSavedIsShownOnTheNextLaunchWithoutTheServer() throws Exception {
        HomeActivity first = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A request count above zero shows the feed came from the server, and more than four items
        // ensures the feed goes beyond a few rows.
        awaitTicking(() -> server.requestCount() > 0 && discuss(first).recyclerView.getAdapter().getItemCount() > 4);
        // The first launch's count is the lower bound the cached launch must reach.
        int shown = discuss(first).recyclerView.getAdapter().getItemCount();
        // No request can succeed after this, so the second Home can only show what the first
        // stored.
        server.shutdown();

        HomeActivity next = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = discuss(next).recyclerView;
        // The cache holds every item the tab was sent; the tab shows them all.
        awaitTicking(() -> list.getAdapter().getItemCount() >= shown);
    }

    @Test
    public void coursesTheTestsTabListedAreListedAgainWithoutTheServer() throws Exception {
        UnattemptedTestsFragment first = new UnattemptedTestsFragment();
        // A bare AppCompatActivity hosts the fragment, so only UnattemptedTestsFragment loads
        // anything.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, first).commitNow();
        ListView courses = first.getView().findViewById(R.id.lvCourses);
        awaitTicking(() -> courses.getCount() > 0);
        // The first course id is kept to check that the cached list has the same order, not only
        // the same size.
        String firstCourse = ((Course) courses.getItemAtPosition(0)).getCourseId();
        shadowOf(Looper.getMainLooper()).idle(); // the cache write the reply posted
        server.shutdown();

        UnattemptedTestsFragment next = new UnattemptedTestsFragment();
        AppCompatActivity nextHost = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        nextHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content, next).commitNow();
        ListView cached = next.getView().findViewById(R.id.lvCourses);
        // Asserted at once with no wait, so the second list must already be filled when commitNow
        // returns.
        assertEquals(courses.getCount(), cached.getCount());
        assertEquals(firstCourse, ((Course) cached.getItemAtPosition(0)).getCourseId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the splash screen moves on when its GIF has played
    public void dayTheStreakScreenRecordedIsShownOnHomeAndSentAtTheNextStart() throws Exception {
        // Seeds today's date in DATE_FORMAT and a duration of 700, the same number hasToday looks
        // for as readTime on the server.
        app.getSharedPreferences("pref_streak_cache", Context.MODE_PRIVATE).edit()
                .putString("streak_date", AppConstants.DATE_FORMAT.format(new Date()))
                .putLong("streak_duration", 700L).commit();
        // The controller is not kept, because only the request the streak screen sends matters
        // here.
        Robolectric.buildActivity(StreakDetailActivityNew.class).setup();
        awaitTicking(() -> hasToday(server));
        server.shutdown();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ImageView flame = home.findViewById(R.id.ivStreak);
        // getCreatedFromResId gives the drawable resource the flame was set from, which must be
        // the red flame.
        assertEquals(R.drawable.ic_flame_red_24dp, shadowOf(flame.getDrawable()).getCreatedFromResId());
        // With the server gone, the one-day count can only come from what the streak screen
        // cached.
        assertEquals("1 day", ((TextView) home.findViewById(R.id.tvStreakDays)).getText().toString());

        // The next start talks to a server that has not heard of today.
        StandInApiServer next = new StandInApiServer();
        // The base URL is rewritten to the new server before SplashActivity is built, since the
        // first server is already shut down.
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, next.start()).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Passing shows the splash start sent today's 700 again to a server that held no streak
        // for today.
        awaitTicking(() -> hasToday(next));
        // next is a local, not the field tearDown shuts down, so it is stopped here.
        next.shutdown();
    }

    @Test
    public void aDeviceTheServerRefusesIsSignedOutAndTheCacheCleared() throws Exception {
        ContentValues day = new ContentValues();
        day.put("date", AppConstants.DATE_FORMAT.format(new Date()));
        // One streak row for today and one course list named enrolled_courses give both cache
        // tables content to clear.
        app.getContentResolver().insert(StreakContract.ActivityContract.CONTENT_URI, day);
        ContentValues list = new ContentValues();
        list.put("list_name", "enrolled_courses");
        app.getContentResolver().insert(CourseListContract.ContentUris.CONTENT_URI, list);
        // Ravi subscribes; the stand-in server answers every device-use check with a refusal.
        new UserSession(app).saveUserData(new Gson().fromJson(
                server.signedInUser("ravi@valmerix.example"), UserData.class));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Polls until Home is finishing after the server refuses the device.
        awaitTicking(home::isFinishing);

        // SliderActivity must be the screen Home started as it finished.
        assertEquals(SliderActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // A user id of 0 means the saved session no longer holds the signed-in user.
        assertEquals(0, new UserSession(app).getUserId());
        for (Uri table : new Uri[]{StreakContract.ActivityContract.CONTENT_URI, CourseListContract.ContentUris.CONTENT_URI}) {
            // A null projection and selection query every column of every row, so a count of 0
            // means each seeded row was deleted.
            Cursor rows = app.getContentResolver().query(table, null, null, null, null);
            assertEquals(0, rows.getCount());
            rows.close();
        }
    }
}
