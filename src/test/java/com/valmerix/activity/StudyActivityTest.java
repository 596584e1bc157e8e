/*
 * Checks StudyActivity's day-grouped study history from the API server: the first load, a day's
 * show-more link, opening a test row, and loading older days on scroll. Each outer row is a day
 * holding an inner list of items. day formats an expected date label, dateOf reads a row's label,
 * and items returns a row's inner list, or null while that row is not bound.
 */
package com.valmerix.activity;

import static com.valmerix.Await.awaitTicking;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valmerix.R;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.stubs.StandInApiServer;
import com.valmerix.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The study history against the stand-in API server, as asha sees it. */
@RunWith(RobolectricTestRunner.class)
public class StudyActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInApiServer server = new StandInApiServer();

    @Before
    public void setUp() throws Exception {
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.start()).commit();
        new UserSession(app).saveUserData(new Gson().fromJson(server.signedInUser("asha@valmerix.example"), UserData.class));
        // Grants INTERNET through the shadow application, so a check on that permission passes.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void daysShowUnderTheirDatesShowMoreLoadsTheRestAndATestRowOpensItsTest() throws Exception {
        StudyActivity activity = Robolectric.buildActivity(StudyActivity.class).setup().get();
        RecyclerView days = activity.findViewById(R.id.rvStudyHistory);
        // The first page holds 11 day rows. Waiting on that count means the response has been
        // bound.
        awaitTicking(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 11);

        // Rows run newest first: position 0 is today and 1 is yesterday, both labelled in dd MMM
        // form.
        assertEquals(day(0), dateOf(days, 0));
        assertEquals(day(-1), dateOf(days, 1));
        // Yesterday holds four items: the first page shows three and offers the rest.
        View yesterday = days.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(3, items(days, 1).getAdapter().getItemCount());
        yesterday.findViewById(R.id.tvShowMore).performClick();
        // The inner list is looked up again on each check because rebinding can replace the
        // holder. items returns null until row 1 is bound again.
        awaitTicking(() -> items(days, 1) != null && items(days, 1).getAdapter().getItemCount() == 4);
        // Once all four items show, the link is hidden.
        assertEquals(View.GONE, days.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvShowMore).getVisibility());

        RecyclerView list = items(days, 1);
        assertEquals("Matrices: practice test 1", ((TextView) list.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());
        list.getChildAt(1).findViewById(R.id.contentLayout).performClick();
        Intent test = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestInstructionsActivity.class.getName(), test.getComponent().getClassName());
        // The same id, 201, goes out as both quizId and quizGuid.
        assertEquals("201", test.getStringExtra("quizId"));
        assertEquals("201", test.getStringExtra("quizGuid"));
    }

    @Test
    public void scrollingToTheEndLoadsTheOlderDays() throws Exception {
        StudyActivity activity = Robolectric.buildActivity(StudyActivity.class).setup().get();
        RecyclerView days = activity.findViewById(R.id.rvStudyHistory);
        awaitTicking(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 11);

        // Scrolling far past the end loads the next page, taking the rows from 11 to 22.
        days.smoothScrollBy(0, 100_000);
        awaitTicking(() -> days.getAdapter().getItemCount() == 22);
        // Position 14 is off screen, so it is scrolled into view, and the test waits until its
        // holder exists.
        days.scrollToPosition(14);
        awaitTicking(() -> days.findViewHolderForAdapterPosition(14) != null);
        assertEquals(day(-14), dateOf(days, 14));
        assertEquals("Sequences and series",
                ((TextView) items(days, 14).getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        // Locale.US fixes the month abbreviation, for example 05 Mar, whatever the default locale
        // is.
        return new SimpleDateFormat("dd MMM", Locale.US).format(c.getTime());
    }

    private static String dateOf(RecyclerView days, int position) {
        return ((TextView) days.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvDate)).getText().toString();
    }

    private static RecyclerView items(RecyclerView days, int position) {
        RecyclerView.ViewHolder holder = days.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView.findViewById(R.id.rvStudyList);
    }
}
