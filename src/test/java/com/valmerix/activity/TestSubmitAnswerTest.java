package com.valmerix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.valmerix.R;
import com.valmerix.datamodels.Test;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.stubs.StandInApiServer;
import com.valmerix.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * A test submitted from TestActivity to the stand-in server: TestSubmitResolver (first commit)
 * opens its result, and the user's attempted tests then hold it.
 */
@RunWith(RobolectricTestRunner.class)
public class TestSubmitAnswerTest {
    private StandInApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInApiServer();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.start()).commit();
        new UserSession(app).saveUserData(new Gson().fromJson(server.signedInUser("asha@valmerix.example"), UserData.class));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @org.junit.Test
    public void submittedTestOpensItsResultAndCountsAsAttempted() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)
                .putExtra("courseId", "101")
                .putExtra("quizId", "202")
                .putExtra("quizGuid", "g-202")
                .putExtra("quizName", "Vector spaces: practice test");
        TestActivity activity = Robolectric.buildActivity(TestActivity.class, intent).setup().get();

        activity.findViewById(R.id.btnSubmit).performClick();
        Intent result = null;
        for (int i = 0; i < 200 && result == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            result = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(TestResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("202", result.getStringExtra("quizId"));

        CommonParams params = new CommonParams.Builder()
                .add("token", UserSession.getInstance(activity).getToken()).add("apiKey", "YOUR_API_KEY").build();
        ArrayList<Test> attempted = RestClient.getNewApiInterface().getAttemptedTests(params.getMap()).execute().body();
        boolean found = false;
        for (Test test : attempted) {
            found |= "202".equals(test.getId());
        }
        assertTrue("202 not among the attempted tests", found);
    }
}
