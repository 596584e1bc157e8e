/*
 * Builds FollowActivity from an intent with api_type 2 and a user id, with no server, and checks
 * only the title it sets.
 */
package com.valmerix.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FollowActivityTest {

    /** AnalysisFragment sends api_type 1 for followers and 2 for the users followed. */
    @Test
    public void apiTypeTwoListsTheUsersFollowed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowActivity.class)
                .putExtra("api_type", 2)
                .putExtra("userid", "42");
        FollowActivity activity = Robolectric.buildActivity(FollowActivity.class, intent).setup().get();

        // getTitle returns a CharSequence, so toString is needed to compare it with a String.
        assertEquals("Following", activity.getTitle().toString());
    }
}
