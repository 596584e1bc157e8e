/*
 * Checks that the alarms the home and splash screens schedule reach broadcast receivers declared
 * in the manifest, and that those receivers post notifications. Each test points RestClient at the
 * server started in setUp and builds a screen. It then fires the scheduled alarms through the
 * shadow alarm manager and idles the main looper so the receivers run. Finally it reads back the
 * posted notifications.
 */
package com.valmerix.activity;

import static com.valmerix.Await.awaitTicking;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The reminders the screens set reach the manifest's receivers, which post them. */
@RunWith(RobolectricTestRunner.class)
public class ScreenRemindersTest {
    /**
     * JUnit creates a new instance for each test method, so these shadows and the server are fresh
     * in every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInApiServer server = new StandInApiServer();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    @Before
    public void setUp() throws Exception {
        // Storing the server's base URL under RestClient.KEY_BASE_URL before any screen is built
        // sends the app's requests to this server. commit() writes synchronously, so the value is
        // there when the activity starts.
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.start()).commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void everyAlarmHomeSetsIsPostedByADeclaredReceiver() {
        // Meera's profile lacks an about text and an institution.
        new UserSession(app).saveUserData(new Gson().fromJson(
                server.signedInUser("meera@valmerix.example"), UserData.class));
        // Seeds the default preferences with a category name before home is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("catName", "Mathematics").commit();
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Runs queued main-thread work, so alarms set from posted tasks are scheduled before the
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The list is copied because firing an alarm can change the scheduled list while it is
        // iterated, for example when a receiver sets the next reminder.
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
            Intent sent = shadowOf(alarm.operation).getSavedIntent();
            // Exactly one receiver must match each alarm's intent. Zero would mean it is not
            // declared, and two would mean double delivery. The intent's text is the failure
            // message.
            assertEquals(sent.toString(), 1, app.getPackageManager().queryBroadcastReceivers(sent, 0).size());
            alarms.fireAlarm(alarm);
        }
        shadowOf(Looper.getMainLooper()).idle();

        // Maps each title to the short class name of the activity its tap opens. A repeated title
        // keeps only its last entry.
        Map<String, String> opens = new HashMap<>();
        for (Notification n : notifications.getAllNotifications()) {
            opens.put(n.extras.getCharSequence(Notification.EXTRA_TITLE).toString(),
                    shadowOf(n.contentIntent).getSavedIntent().getComponent().getShortClassName());
        }
        // Comparing the whole map checks that exactly these five titles were posted, each opening
        // its screen.
        assertEquals(new HashMap<>(Map.of(
                "Got 10 minutes?", ".activity.StreakDetailActivityNew",
                "Don’t break your learning streak!", ".activity.StreakDetailActivityNew",
                "Feature Update: StudyHub Groups", ".activity.HomeActivity",
                "StudyHub Groups are here!", ".activity.HomeActivity",
                "Complete your profile", ".activity.EditProfileActivity")), opens);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the splash screen moves on when its GIF has played
    public void theLoginReminderSplashSetsForASignedOutUserPostsAndSetsTheNext() throws Exception {
        // No session is saved in this test, so the splash screen runs for a signed-out user.
        Robolectric.buildActivity(SplashActivity.class).setup();
        awaitTicking(() -> alarms.peekNextScheduledAlarm() != null);

        // Firing runs the login reminder receiver, which posts a reminder and schedules the next
        // one.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();

        Notification n = notifications.getAllNotifications().get(0);
        String[] titles = app.getResources().getStringArray(R.array.login_reminder_title);
        String[] texts = app.getResources().getStringArray(R.array.login_reminder_description);
        // The first reminder uses entry 0 of both string arrays, and tapping it returns to the
        // splash screen.
        assertEquals(titles[0], n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(texts[0], n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(".activity.SplashActivity", shadowOf(n.contentIntent).getSavedIntent().getComponent().getShortClassName());
        // The rescheduled alarm carries titles[1] in its title extra, so each firing moves one
        // entry along the array.
        assertEquals(titles[1], shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent().getStringExtra("title"));
    }
}
