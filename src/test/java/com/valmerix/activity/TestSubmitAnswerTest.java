/*
 * Runs whole test flows on Robolectric against StandInApiServer, whose base URL and signed-in user
 * are stored in setUp before any screen starts. Each test builds the next screen from the intent
 * the previous one started, and uses await to wait for data that arrives over the network. Pages
 * are driven through the page helper, which brings a question on screen and finds its view by the
 * "Question n" label. Scores are checked on TestResultActivity once the submit has finished
 * TestActivity; the expected totals are built from +4 for a right answer and -1 for a wrong one.
 */
package com.valmerix.activity;

import static com.valmerix.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.valmerix.R;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.stubs.StandInApiServer;
import com.valmerix.util.CourseNavigator;
import com.valmerix.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * A course's test taken as a user takes it, against the stand-in server: CourseNavigator.openTest
 * opens the instructions, Start opens TestActivity, each answer type is checked on its page, a
 * question is reported, and the submitted answers are scored by the server for the result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TestSubmitAnswerTest {
    /**
     * A new server for each test: setUp starts it and tearDown shuts it.
     */
    private StandInApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInApiServer();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.start()).commit();
        // The server's signed-in user JSON is parsed into UserData and saved through UserSession
        // before any screen opens.
        new UserSession(app).saveUserData(new Gson().fromJson(server.signedInUser("asha@valmerix.example"), UserData.class));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @org.junit.Test
    public void eachAnswerIsCheckedAndTheSubmittedAnswersScoreTheResult() {
        Context app = RuntimeEnvironment.getApplication();
        // openTest starts the instructions screen; its intent is taken from the application's
        // shadow and built into a live activity.
        CourseNavigator.openTest(app, "202", "", "101");
        TestInstructionsActivity instructions = Robolectric.buildActivity(TestInstructionsActivity.class,
                shadowOf((android.app.Application) app).getNextStartedActivity()).setup().get();
        TextView name = instructions.findViewById(R.id.tvTestName);
        // The name is filled in only after the server answers, so the test waits until it is
        // non-empty.
        await(() -> name.getText().length() > 0);
        assertEquals("Vector spaces: practice test", name.getText().toString());
        assertEquals("6 questions", ((TextView) instructions.findViewById(R.id.tvDetails)).getText().toString());
        instructions.findViewById(R.id.btnStart).performClick();
        // Start's intent is read back from the instructions activity's shadow and used to build
        // TestActivity.
        TestActivity test = Robolectric.buildActivity(TestActivity.class, shadowOf(instructions).getNextStartedActivity()).setup().get();
        ViewPager pager = test.findViewById(R.id.viewPager);
        // Pages exist only once the questions have loaded and the adapter is set.
        await(() -> pager.getAdapter() != null && pager.getChildCount() > 0);

        // Single choice, right: graded at once, then the test moves on from this page.
        page(pager, 0).findViewById(R.id.llOptionBLayout).performClick();
        assertEquals("Correct answer \u2713", text(page(pager, 0), R.id.tvOptionBStatus));
        // Advancing the main looper's clock by 1600 ms lets the move after a right answer run, and
        // the next assertion finds the pager on the second question.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(1, pager.getCurrentItem());
        // Single choice, wrong: the pick is marked wrong and the right option shown.
        View second = page(pager, 1);
        second.findViewById(R.id.llOptionALayout).performClick();
        assertEquals("Your answer \u2717", text(second, R.id.tvOptionAStatus));
        assertEquals("Correct answer", text(second, R.id.tvOptionBStatus));

        // The report: an empty one is refused and the dialog stays; a written one is sent.
        second.findViewById(R.id.cvReport).performClick();
        // The report dialog is the newest dialog shown.
        Dialog report = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.btnSubmit).performClick();
        // With an empty explanation the dialog stays open and a toast asks for text.
        assertTrue(report.isShowing());
        assertEquals("Please give some explanation", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.etExplanation)).setText("Option c is also a multiple");
        report.findViewById(R.id.btnSubmit).performClick();
        // The report is sent over the network, so the test waits until the server's
        // questionReports table holds one row. Its questionId shows that the second page is
        // question 2022.
        await(() -> server.store().table("questionReports").size() == 1);
        assertEquals("2022", server.store().table("questionReports").get(0).getAsJsonObject().get("questionId").getAsString());

        View multiple = page(pager, 2);
        // Multiple choice: picking A and C, then pressing Check, grades the set, and C is shown as
        // correct.
        multiple.findViewById(R.id.llOptionALayout).performClick();
        multiple.findViewById(R.id.llOptionCLayout).performClick();
        multiple.findViewById(R.id.btnCheck).performClick();
        assertEquals("Correct answer \u2713", text(multiple, R.id.tvOptionCStatus));
        // The last three pages take typed answers; type fills etAnswer and presses Check.
        type(page(pager, 3), "Basis");
        type(page(pager, 4), "4.0");
        type(page(pager, 5), "5.3");
        // States are read from the activity's question list after every page is answered. The
        // second and sixth questions, answered wrong, hold 55 and the other four hold 5, matching
        // the 4 right and 2 wrong the result screen counts.
        int[] states = new int[6];
        for (int i = 0; i < 6; i++) {
            states[i] = test.questions.get(i).getState();
        }
        assertEquals("[5, 55, 5, 5, 5, 55]", java.util.Arrays.toString(states));

        // Submit sits on the last page. Once it is done TestActivity finishes and starts the
        // result screen, whose intent is read back from the application.
        page(pager, 5).findViewById(R.id.cvSubmit).performClick();
        await(test::isFinishing);
        Intent result = shadowOf((android.app.Application) app).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(TestResultActivity.class, result).setup().get();
        TextView score = screen.findViewById(R.id.tvTotalScore);
        await(() -> score.getText().length() > 0);
        // 4 right at +4, 2 wrong at -1, of 6 x 4 marks.
        assertEquals("Score: 14 / 24", score.getText().toString());
        assertEquals("4 correct", text(screen.getWindow().getDecorView(), R.id.tvCorrectPercentage));
        assertEquals("2 incorrect", text(screen.getWindow().getDecorView(), R.id.tvIncorrectPercentage));
        assertEquals("0 skipped", text(screen.getWindow().getDecorView(), R.id.tvUnattemptedPercentage));
        // 14 of 24 is 58.3 percent, shown as 58%.
        assertEquals("58%", text(screen.getWindow().getDecorView(), R.id.tvPercentage));
    }

    @org.junit.Test
    public void aWeakTopicsPracticeTestIsScoredAsItsQuiz() {
        Context app = RuntimeEnvironment.getApplication();
        // What the Learn tab's weak topic row sends.
        Intent practice = new Intent(app, TestActivity.class).putExtra("name", "Eigenvalues").putExtra("topicId", "11");
        // Built straight from an intent with only a topic name and id, with no course or quiz
        // extras, unlike the instructions flow.
        TestActivity test = Robolectric.buildActivity(TestActivity.class, practice).setup().get();
        ViewPager pager = test.findViewById(R.id.viewPager);
        await(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        // Answers B on the first page and 4 on the second, then submits from the second page,
        // which is this test's last.
        page(pager, 0).findViewById(R.id.llOptionBLayout).performClick();
        type(page(pager, 1), "4");

        page(pager, 1).findViewById(R.id.cvSubmit).performClick();
        await(test::isFinishing);
        Intent result = shadowOf((android.app.Application) app).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(TestResultActivity.class, result).setup().get();
        TextView score = screen.findViewById(R.id.tvTotalScore);
        await(() -> score.getText().length() > 0);
        // The topic's 2 questions: 1 right at +4, 1 wrong at -1.
        assertEquals("Score: 3 / 8", score.getText().toString());
        assertEquals("1 incorrect", text(screen.getWindow().getDecorView(), R.id.tvIncorrectPercentage));
    }

    @org.junit.Test
    public void aWrongAnswerToAQuestionWithoutNegativeMarkingIsGraded() {
        // Clears question 2022's negative field in the server's store before any screen loads it.
        server.store().find("questions", "id", "2022").addProperty("negative", "");
        Context app = RuntimeEnvironment.getApplication();
        CourseNavigator.openTest(app, "202", "", "101");
        TestInstructionsActivity instructions = Robolectric.buildActivity(TestInstructionsActivity.class,
                shadowOf((android.app.Application) app).getNextStartedActivity()).setup().get();
        await(() -> ((TextView) instructions.findViewById(R.id.tvTestName)).getText().length() > 0);
        instructions.findViewById(R.id.btnStart).performClick();
        TestActivity test = Robolectric.buildActivity(TestActivity.class, shadowOf(instructions).getNextStartedActivity()).setup().get();
        ViewPager pager = test.findViewById(R.id.viewPager);
        await(() -> pager.getAdapter() != null && pager.getChildCount() > 0);

        // Page 1 is question 2022, where option A is the wrong pick as in the first test; it is
        // still marked wrong and its state is 55.
        page(pager, 1).findViewById(R.id.llOptionALayout).performClick();
        assertEquals("Your answer \u2717", text(page(pager, 1), R.id.tvOptionAStatus));
        assertEquals(55, test.questions.get(1).getState());
    }

    /** Types an answer into the page's box and checks it. */
    private static void type(View page, String answer) {
        ((EditText) page.findViewById(R.id.etAnswer)).setText(answer);
        page.findViewById(R.id.btnCheck).performClick();
    }

    /**
     * Reads the text of the view with this id under view; the cast fails if that view is not a
     * TextView.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The page of the question at position, brought on screen. */
    private static View page(ViewPager pager, int position) {
        // Jumping without a smooth scroll and then idling the main looper lays the page out before
        // its children are searched.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager's children are not kept in position order and hold only nearby pages, so the
        // page is found by its "Question n" label, n being position + 1.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (("Question " + (position + 1)).equals(text(child, R.id.tvQuestionNumber))) {
                return child;
            }
        }
        // If no child carries the label, the test fails and names the question number.
        throw new AssertionError("no page for question " + (position + 1));
    }
}
