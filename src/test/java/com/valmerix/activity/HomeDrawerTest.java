package com.valmerix.activity;

import static com.valmerix.Await.awaitTicking;
import static com.valmerix.Await.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.stubs.StandInApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Home's drawer entries, signed in through the login screen, against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class HomeDrawerTest {
    /**
     * One Application is shared by the setup code and the helpers, and follow passes it to
     * nextStarted to read the last started intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInApiServer server = new StandInApiServer();
    /**
     * Holds the controller of every screen this test builds, in build order, for tearDown.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Robolectric keeps the screens of earlier tests alive, and AppCompat would recreate them
        // too when the night mode changes: only this test's screens are AppCompat's active ones.
        java.lang.reflect.Field active = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // sActivityDelegates is a private static field, so setAccessible is needed. get(null)
        // reads it because static fields need no instance.
        active.setAccessible(true);
        ((java.util.Collection<?>) active.get(null)).clear();
        // Committed in setUp, so the URL is stored before any test builds the login screen.
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.start()).commit();
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> controller : started) {
            // Ends every screen this test built, in the order each was built, including the Home
            // screens that chooseDarkMode left finishing.
            controller.pause().stop().destroy();
        }
        // The default night mode is static, and chooseDarkMode changes it, so it is reset here for
        // later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        server.shutdown();
    }

    /** Opens the screen the app started last, as Android would. */
    private <T extends Activity> T follow(Class<T> screen) {
        // The class check fails at once if the app started some other screen than the one
        // expected.
        Intent next = nextStarted(app);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup() runs the new screen through create, start and resume with the intent the app
        // sent, so the screen sees the same extras.
        ActivityController<T> controller = Robolectric.buildActivity(screen, next).setup();
        started.add(controller);
        return controller.get();
    }

    private HomeActivity logInToHome() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        started.add(login);
        ((EditText) login.get().findViewById(R.id.etEmail)).setText("asha@valmerix.example");
        ((EditText) login.get().findViewById(R.id.etPassword)).setText("asha-pass-1");
        login.get().findViewById(R.id.btnLogin).performClick();
        return follow(HomeActivity.class);
    }

    private static boolean isNight(Activity activity) {
        // Masks uiMode with UI_MODE_NIGHT_MASK, so only the night bits are compared. A
        // configuration with night mode undefined counts as not night.
        return (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Opens the dark-mode dialog, clicks the option with the given view id, expects Home to be
     * finishing, and returns the Home the app started in its place. Callers must use the returned
     * screen, not the old one.
     */
    private HomeActivity chooseDarkMode(HomeActivity home, int option) {
        home.findViewById(R.id.tvDarkMode).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        assertTrue(home.isFinishing());
        return follow(HomeActivity.class);
    }

    @Test
    public void darkModeYesRedrawsHomeDarkAndNoLight() throws Exception {
        HomeActivity home = logInToHome();
        assertFalse(isNight(home));

        HomeActivity dark = chooseDarkMode(home, R.id.rbYes);
        assertTrue(isNight(dark));
        // R.color.white resolves to 0xFF121212 under night resources. This check therefore shows
        // that night resources are in effect, not only the uiMode flag.
        assertEquals(0xFF121212, ContextCompat.getColor(dark, R.color.white));

        HomeActivity light = chooseDarkMode(dark, R.id.rbNo);
        assertFalse(isNight(light));
        // The second choice brings back the light value of the same color resource.
        assertEquals(0xFFFFFFFF, ContextCompat.getColor(light, R.color.white));
    }

    /** The category of the signed-in user's data is the one Join new courses lists. */
    @Test
    public void joinNewCoursesListsTheSignedInUsersCategory() throws Exception {
        HomeActivity home = logInToHome();

        home.findViewById(R.id.tvJoinNewCourses).performClick();
        JoinNewCourseActivity join = follow(JoinNewCourseActivity.class);
        RecyclerView list = join.findViewById(R.id.rvCourses);
        // Waits until the adapter exists and reports exactly three courses.
        awaitTicking(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        List<String> titles = new ArrayList<>();
        // Titles are read only from laid-out children, so the list comparison also requires all
        // three rows to be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        // The user's own courses (cached by the Learn tab) first, then the rest of the category.
        assertEquals(Arrays.asList("Linear Algebra", "Calculus Basics", "Real Analysis"), titles);
    }

    /** The drawer's "Create a course" sends the application; an invalid email is refused first. */
    @Test
    public void courseApplicationFromTheDrawerRefusesABadEmailThenIsSentAndThanked() throws Exception {
        HomeActivity home = logInToHome();

        home.findViewById(R.id.tvCreateCourse).performClick();
        CreateCourseActivity form = follow(CreateCourseActivity.class);
        form.findViewById(R.id.rbStudent).performClick();
        // Each pair is a view id name, resolved with getIdentifier, and its text. The email asha@
        // has no domain part, which is the case the first submit must refuse.
        String[][] fields = {{"etName", "Asha Verma"}, {"etPhone", "9000000001"}, {"etEmail", "asha@"},
                {"etTitle", "Matrices"}, {"etQualification", "BSc"}, {"etMessage", "I teach matrices"}};
        for (String[] field : fields) {
            ((EditText) form.findViewById(form.getResources().getIdentifier(field[0], "id", form.getPackageName()))).setText(field[1]);
        }
        // The email field is kept so its error can be read after the first submit and its text
        // corrected before the second.
        EditText email = form.findViewById(R.id.etEmail);
        form.findViewById(R.id.btnSubmit).performClick();
        // Runs the main looper for one second of virtual time, so the work the click posted has
        // run before the error is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Please enter a valid email address", String.valueOf(email.getError()));
        // An empty courseApplications table shows the refused form never reached the server.
        assertEquals(0, server.store().table("courseApplications").size());

        email.setText("asha@valmerix.example");
        form.findViewById(R.id.btnSubmit).performClick();
        // Polls until an alert dialog exists with the title Thank you. String.valueOf turns a null
        // title into the text null instead of throwing.
        awaitTicking(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Thank you".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));

        // After one accepted submit, row 0 holds the corrected address in emailId.
        assertEquals("asha@valmerix.example",
                server.store().table("courseApplications").get(0).getAsJsonObject().get("emailId").getAsString());
    }
}
