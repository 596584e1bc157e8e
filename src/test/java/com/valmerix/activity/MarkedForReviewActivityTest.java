package com.valmerix.activity;

import static com.valmerix.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.valmerix.R;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.stubs.StandInApiServer;
import com.valmerix.util.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A question marked for review in a test is listed on MarkedForReviewActivity with the one the
 * user marked before; taking it off review removes it from the list and from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MarkedForReviewActivityTest {
    private final StandInApiServer server = new StandInApiServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aQuestionMarkedInATestIsListedAndUnmarkingRemovesIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.start()).commit();
        new UserSession(app).saveUserData(new Gson().fromJson(server.signedInUser("asha@valmerix.example"), UserData.class));
        // The quiz id, course id, guid and name go in as intent extras. The quiz name is the text
        // later expected on the marked row.
        Intent intent = new Intent(app, TestActivity.class).putExtra("quizId", "201").putExtra("courseId", "101")
                .putExtra("quizGuid", "t201-a7c3").putExtra("quizName", "Matrices: practice test 1");
        TestActivity test = Robolectric.buildActivity(TestActivity.class, intent).setup().get();
        ViewPager pager = test.findViewById(R.id.viewPager);
        // ViewPager children exist only once pages are created, so this waits for the first
        // question page.
        await(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).findViewById(R.id.cvMark).performClick();
        // The count reaching two, not one, matches the earlier mark described in the class comment
        // plus the new one.
        await(() -> server.store().table("reviewMarks").size() == 2);

        MarkedForReviewActivity marked = Robolectric.buildActivity(MarkedForReviewActivity.class).setup().get();
        RecyclerView list = marked.findViewById(R.id.rvMarkedQuestions);
        await(() -> list.getChildCount() == 2);
        // questions is read directly as a field of the activity, and row 1 is the one checked and
        // removed below.
        assertEquals("2011", marked.questions.get(1).getId());
        assertEquals("Matrices: practice test 1", ((TextView) list.getChildAt(1).findViewById(R.id.tvQuizName)).getText().toString());
        WebView question = list.getChildAt(1).findViewById(R.id.wvQuestion);
        // WebView content is read through the Robolectric shadow's last loadDataWithBaseURL call.
        // contains matches only part of the question text.
        assertTrue(shadowOf(question).getLastLoadDataWithBaseURL().data.contains("What is the determinant of the matrix"));

        // Removing row 1 must leave only the 2012 question locally and only one mark on the
        // server.
        list.getChildAt(1).findViewById(R.id.btnRemove).performClick();
        await(() -> marked.questions.size() == 1);
        assertEquals("2012", marked.questions.get(0).getId());
        assertEquals(1, server.store().table("reviewMarks").size());
    }
}
