/*
 * Drives the app's launch under Robolectric through SplashActivity, SliderActivity and
 * LoginActivity, against a StandInApiServer that is started for each test and shut down after it.
 * Each test either stores a signed-in account through UserSession or types one into the login
 * form. It then reads the next activity the app starts, the dialogs that appear, and the rows the
 * server records in its "devices" table. Every call whose result comes back later is waited for
 * with Await's ticking poll and never read at once.
 */
package com.valmerix.activity;

import static com.valmerix.Await.awaitTicking;
import static com.valmerix.Await.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The app's start as the launcher opens it, against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInApiServer server = new StandInApiServer();

    @Before
    public void setUp() throws Exception {
        // commit() writes synchronously, so the server's base URL is stored before any activity is
        // built and sends its first request.
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.start()).commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private SplashActivity launch(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /**
     * Counts the "devices" rows whose "kind" equals the given value. For example, rows
     * first_start, first_start and app_open_link give 1 for "app_open_link".
     */
    private int recorded(String kind) {
        int n = 0;
        for (JsonElement e : server.store().table("devices")) {
            n += e.getAsJsonObject().get("kind").getAsString().equals(kind) ? 1 : 0;
        }
        return n;
    }

    /**
     * Parses the server's signed-in answer for this account and saves it through UserSession, so
     * the launch finds a stored session without using the login screen.
     */
    private void signIn(String email) {
        new UserSession(app).saveUserData(new Gson().fromJson(server.signedInUser(email), UserData.class));
    }

    /**
     * Only fills in the form and taps the button. The login answer arrives later, so callers wait
     * for it with nextStarted or awaitTicking.
     */
    private LoginActivity logIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etEmail)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    @Test
    public void freshInstallShowsTheSplashThenTheSlidesWhoseSheetOpensLogin() throws Exception {
        SplashActivity splash = launch(new Intent(app, SplashActivity.class));
        ImageView gif = splash.findViewById(R.id.ivSplash);
        // Ticks simulated time until the splash image holds a decoded GifDrawable, which lets the
        // image loader's delayed posts run.
        awaitTicking(() -> gif.getDrawable() instanceof GifDrawable);

        assertEquals("Better Learning & Teaching", ((TextView) splash.findViewById(R.id.tvQuote)).getText().toString());
        // With no stored session, the splash is expected to move on to the slides.
        Intent slides = nextStarted(app);
        assertEquals(SliderActivity.class.getName(), slides.getComponent().getClassName());

        Activity slider = Robolectric.buildActivity(SliderActivity.class, slides).setup().get();
        slider.findViewById(R.id.btnGetStarted).performClick();
        // The get-started button opens a dialog, and the sign-in link inside that dialog is
        // expected to start LoginActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSignIn).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(app).getComponent().getClassName());
    }

    @Test
    public void storedSessionOpensHome() throws Exception {
        signIn("asha@valmerix.example");

        launch(new Intent(app, SplashActivity.class));

        // With a stored session, the splash goes straight to HomeActivity.
        assertEquals(HomeActivity.class.getName(), nextStarted(app).getComponent().getClassName());
    }

    @Test
    public void viewLinkIsReportedAndRouted() throws Exception {
        signIn("meera@valmerix.example");

        // A VIEW intent for the courses link, sent to the splash as the launcher would send it.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://valmerix.example/courses"), app, SplashActivity.class));

        Intent routed = nextStarted(app);
        assertEquals(JoinNewCourseActivity.class.getName(), routed.getComponent().getClassName());
        assertTrue(routed.getBooleanExtra("show_all_courses", false));
        // The link report reaches the server after the routing, so the count is polled until
        // exactly one app_open_link row exists.
        awaitTicking(() -> recorded("app_open_link") == 1);
    }

    @Test
    public void rightPasswordStoresTheSessionAndOpensHome() throws Exception {
        logIn("asha@valmerix.example", "asha-pass-1");

        assertEquals(HomeActivity.class.getName(), nextStarted(app).getComponent().getClassName());
        // The token that UserSession now holds must be the one the server issues for this account
        // and password.
        assertEquals("tok-asha-0001", new UserSession(app).getToken());
    }

    @Test
    public void wrongPasswordShowsTheAppsErrorAndStoresNoSession() throws Exception {
        logIn("asha@valmerix.example", "asha-pass-2");
        // The error dialog appears only once the failed login answer returns, hence the wait
        // before it is read.
        awaitTicking(() -> ShadowDialog.getLatestDialog() != null);

        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals("The email or password you entered is incorrect.",
                ((TextView) error.findViewById(R.id.tvDialogMessage)).getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Passes whether the session holds no token or an empty one.
        assertTrue(new UserSession(app).getToken() == null || new UserSession(app).getToken().isEmpty());
    }

    @Test
    public void firstRunDataIsSentOnceAcrossTwoLaunches() throws Exception {
        launch(new Intent(app, SplashActivity.class));
        nextStarted(app);
        // The first launch's first_start row arrives asynchronously, so the test waits for it
        // before it launches a second time.
        awaitTicking(() -> recorded("first_start") == 1);
        launch(new Intent(app, SplashActivity.class));
        nextStarted(app);

        // After the second launch has routed, the table still holds a single first_start row.
        assertEquals(1, recorded("first_start"));
    }
}
