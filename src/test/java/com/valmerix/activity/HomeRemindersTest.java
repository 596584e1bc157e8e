package com.valmerix.activity;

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
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The reminders the home screen sets reach the manifest's receivers, which post them. */
@RunWith(RobolectricTestRunner.class)
public class HomeRemindersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInApiServer server = new StandInApiServer();

    @Before
    public void setUp() throws Exception {
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.start()).commit();
        // Meera's profile lacks an about text and an institution.
        new UserSession(app).saveUserData(new Gson().fromJson(
                server.signedInUser("meera@valmerix.example"), UserData.class));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("catName", "Mathematics").commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void everyAlarmHomeSetsIsPostedByADeclaredReceiver() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
            Intent sent = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(sent.toString(), 1, app.getPackageManager().queryBroadcastReceivers(sent, 0).size());
            alarms.fireAlarm(alarm);
        }
        shadowOf(Looper.getMainLooper()).idle();

        Map<String, String> opens = new HashMap<>();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            opens.put(n.extras.getCharSequence(Notification.EXTRA_TITLE).toString(),
                    shadowOf(n.contentIntent).getSavedIntent().getComponent().getShortClassName());
        }
        assertEquals(new HashMap<>(Map.of(
                "Got 10 minutes?", ".activity.StreakDetailActivityNew",
                "Don’t break your learning streak!", ".activity.StreakDetailActivityNew",
                "Feature Update: StudyHub Groups", ".activity.HomeActivity",
                "StudyHub Groups are here!", ".activity.HomeActivity",
                "Complete your profile", ".activity.EditProfileActivity")), opens);
    }
}
