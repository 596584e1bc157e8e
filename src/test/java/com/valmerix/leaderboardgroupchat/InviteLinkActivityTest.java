/*
 * Starts InviteLinkActivity with a class id, invite link and name as extras, and checks that it
 * shows the name as its title and the link in tvInviteLink, and that finishing it yields
 * RESULT_OK.
 */
package com.valmerix.leaderboardgroupchat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.valmerix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class InviteLinkActivityTest {

    /** The creators of a class wait for RESULT_OK (request 55) to reload the feed with it. */
    @Test
    public void showsTheNewClassAndReturnsOk() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteLinkActivity.class)
                .putExtra("classId", 7)
                .putExtra("classInviteLink", "https://example.org/invite/7")
                .putExtra("className", "Algebra");
        Activity activity = Robolectric.buildActivity(InviteLinkActivity.class, intent).setup().get();

        // The className extra becomes the activity title.
        assertEquals("Algebra", activity.getTitle().toString());
        assertEquals("https://example.org/invite/7",
                ((TextView) activity.findViewById(R.id.tvInviteLink)).getText().toString());
        // The result is read only after a direct finish(), with no tap on the screen, so the
        // activity must set RESULT_OK by itself.
        activity.finish();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
    }
}
