/*
 * Drives a search from SearchActivity into SearchResultActivity and checks each result tab against
 * data served by the server started in setUp. The page helper selects a ViewPager tab, idles the
 * looper so its fragment exists, and returns that fragment's view. The tap helper waits for a list
 * row, clicks it and checks which activity was started. setUp's base URL and saved user must be in
 * place before any activity is built.
 */
package com.valmerix.activity;

import static com.valmerix.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.valmerix.R;
import com.valmerix.adapter.HomePagerAdapter;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.stubs.StandInApiServer;
import com.valmerix.util.AppUtils;
import com.valmerix.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Home's search against the stand-in API server: a typed word opens its results, whose content,
 * test and question tabs list the stored matches and open them, and whose web tab loads the site
 * search and routes the app's links; a word with no test shows the user's cached courses.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created in setUp, so each test starts its own server.
     */
    private StandInApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInApiServer();
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.start()).commit();
        // Saves a signed-in user session, so the screens' requests run as that user.
        new UserSession(app).saveUserData(new Gson().fromJson(server.signedInUser("asha@valmerix.example"), UserData.class));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aSearchedWordListsAndOpensItsMatches() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.etSearch);
        // A whitespace-only query must start nothing, so getNextStartedActivity returns null after
        // the click.
        box.setText("  ");
        search.findViewById(R.id.searchButton).performClick();
        assertNull(shadowOf(search).getNextStartedActivity());
        box.setText("series");
        search.findViewById(R.id.searchButton).performClick();
        // The results screen is built from the exact intent the search screen started, which
        // carries the typed word.
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();

        // Tabs are read by index: 0 content, 2 tests, 4 questions and 5 web. Reordering the tabs
        // breaks these lookups.
        View content = page(results, 0);
        // Row 0 of the content list opens SubCourseActivity with courseId "31". Row 1 opens
        // ContentPageActivity with the long conId 702.
        assertEquals("31", tap(content, R.id.rvSearchResults, 0, SubCourseActivity.class).getStringExtra("courseId"));
        assertEquals("conId", 702L, tap(content, R.id.rvSearchResults, 1, ContentPageActivity.class).getLongExtra("conId", 0));
        assertEquals("203", tap(page(results, 2), R.id.gvList, 0, TestInstructionsActivity.class).getStringExtra("quizId"));
        assertEquals("602", tap(page(results, 4), R.id.recyclerView, 0, QuestionActivity.class).getStringExtra("forum_id"));

        WebView web = page(results, 5).findViewById(R.id.webView);
        // The web tab loads a site search with the word in q and the site in as_sitesearch.
        assertEquals("https://www.google.com/search?q=series&as_sitesearch=valmerix.in", shadowOf(web).getLastLoadedUrl());
        // A link to the app's own question page is intercepted (the call returns true). Instead it
        // opens QuestionActivity with the id from the path, 601.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://valmerix.in/question/601"));
        assertEquals("601", shadowOf(results).getNextStartedActivity().getStringExtra("forum_id"));
    }

    @Test
    public void aWordWithNoTestShowsTheUsersCourses() {
        // Caches one enrolled course as a JSON list under enrolled_courses for the test tab to
        // fall back on.
        AppUtils.saveListData(app, "enrolled_courses", "[{\"title\":\"Linear Algebra\",\"courseId\":\"101\"}]");
        // default_tab 2 makes the results open on the test tab, as the next assertion checks.
        Intent intent = new Intent(app, SearchResultActivity.class).putExtra("query", "zebra").putExtra("default_tab", 2);
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        assertEquals(2, ((ViewPager) results.findViewById(R.id.viewPager)).getCurrentItem());

        View tests = page(results, 2);
        // The enrolled-course block only shows after the empty search result arrives, so the check
        // waits for it.
        await(() -> tests.findViewById(R.id.llEnrolledCourses).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) tests.findViewById(R.id.tvPlaceholder)).getText().toString().contains("'zebra'"));
        // Exactly one row, matching the single cached course.
        assertEquals(1, ((RecyclerView) tests.findViewById(R.id.rvEnrolledCourses)).getAdapter().getItemCount());
    }

    /**
     * setCurrentItem makes the pager create the page's fragment, and idle runs that transaction.
     * requireView throws if the view still does not exist.
     */
    private static View page(SearchResultActivity results, int index) {
        ViewPager pager = results.findViewById(R.id.viewPager);
        pager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        return ((HomePagerAdapter) pager.getAdapter()).getItem(index).requireView();
    }

    /** Taps the list's row once it has loaded; returns the screen it started. */
    private static Intent tap(View page, int listId, int row, Class<?> opens) {
        RecyclerView list = page.findViewById(listId);
        // Rows are bound after the network response, so the click waits until the requested row
        // index exists.
        await(() -> list.getChildCount() > row);
        list.getChildAt(row).performClick();
        // getNextStartedActivity removes the start it returns, so the next tap sees only its own
        // start.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Full class names are compared, so a same-named activity in another package fails.
        assertEquals(opens.getName(), started.getComponent().getClassName());
        return started;
    }
}
