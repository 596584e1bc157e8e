/*
 * Calls each reminder BroadcastReceiver's onReceive directly with the extras the app would send,
 * then reads what was posted from the shadow NotificationManager. receive requires exactly one
 * posted notification. The helpers take the title and text from the notification's extras and
 * recover the Intent behind contentIntent from the shadow PendingIntent. The checks cover the
 * publisher's channel, texts, target extras and CLEAR_TASK flag, the continue reminder's content
 * page target, the failed-payment text naming the plan, and the daily reminder opening
 * HomeActivity.
 */
package com.valmerix.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Each alarm receiver posts the notification its extras describe. */
@RunWith(RobolectricTestRunner.class)
public class ReminderReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private Notification receive(BroadcastReceiver receiver, Intent intent) {
        receiver.onReceive(app, intent);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // A receiver that posts nothing, or more than one notification, fails here before any
        // field is read.
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    private static String title(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    private static String text(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private static Intent opened(Notification n) {
        // The shadow returns the Intent that the PendingIntent wraps, so its component, extras and
        // flags can be checked.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void publisherPostsTitleAndTextAndOpensItsIntentInAFreshTaskScrolled() {
        // As HomeActivity.sendInviteNotification broadcasts it.
        Intent intent = new Intent(app, MyNotificationPublisher.class);
        // The target activity is passed as a nested Intent extra, named by class string, which the
        // publisher must carry into the notification.
        intent.putExtra("intent", new Intent().setClassName(app, "com.valmerix.activity.HomeActivity"));
        intent.putExtra("scrollTo", true);
        // clearTask is the extra that is expected to become FLAG_ACTIVITY_CLEAR_TASK on the opened
        // intent.
        intent.putExtra("clearTask", true);
        intent.putExtra("title", "Get Friends to Follow You");
        intent.putExtra("text", "Invite your Friends to Study");

        Notification n = receive(new MyNotificationPublisher(), intent);

        assertEquals("6432", n.getChannelId());
        assertEquals("Get Friends to Follow You", title(n));
        assertEquals("Invite your Friends to Study", text(n));
        Intent open = opened(n);
        assertEquals("com.valmerix.activity.HomeActivity", open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("scrollTo", false));
        // A bit test is used because other flags may be set alongside CLEAR_TASK.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void continueReminderNamesTheContentAndOpensItsPage() {
        Intent intent = new Intent(app, ContinueLearningReminder.class);
        // Put as a long, and later read back with getLongExtra, so the receiver must keep the long
        // type when copying it.
        intent.putExtra("conId", 42L);
        intent.putExtra("contentType", "video");
        intent.putExtra("title", "Limits and continuity");

        Notification n = receive(new ContinueLearningReminder(), intent);

        assertEquals("Limits and continuity", text(n));
        Intent open = opened(n);
        assertEquals("com.valmerix.activity.ContentPageActivity", open.getComponent().getClassName());
        assertEquals(42L, open.getLongExtra("conId", 0));
        assertEquals("video", open.getStringExtra("contentType"));
    }

    @Test
    public void failedPaymentReminderNamesThePlan() {
        Intent intent = new Intent(app, FailureStatusReceiver.class);
        intent.putExtra("bundleTitle", "Maths Infinity");

        Notification n = receive(new FailureStatusReceiver(), intent);

        // The text is passed as the assertion message, so a failure prints what was actually
        // posted.
        assertTrue(text(n), text(n).contains("Maths Infinity"));
    }

    @Test
    public void dailyStudyReminderOpensHome() {
        Notification n = receive(new DailyStudyReminder(), new Intent(app, DailyStudyReminder.class));

        assertEquals("com.valmerix.activity.HomeActivity", opened(n).getComponent().getClassName());
    }
}
