/*
 * Saves a user through one UserSession and reads it back through UserSession.getInstance. It
 * checks the login state and user id, that an active course subscription counts as a purchase
 * while isSubscribed stays false, and that clearSession signs the user out and drops the token.
 */
package com.valmerix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.valmerix.datamodels.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    @Test
    public void boughtCourseCountsAsPurchaseAndClearingSignsOut() {
        UserData user = new Gson().fromJson("{\"userId\":7,\"token\":\"t7\",\"isSubscribed\":false,"
                + "\"activeSubscriptions\":[{\"courseId\":101}]}", UserData.class);
        // Saved through a new instance but read through getInstance, so both must share the same
        // stored data.
        new UserSession(RuntimeEnvironment.getApplication()).saveUserData(user);

        UserSession session = UserSession.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(session.isLoggedIn());
        assertEquals(7, session.getUserId());
        assertFalse(session.isSubscribed());
        // hasPurchases is true from the activeSubscriptions entry alone, even though isSubscribed
        // is false.
        assertTrue(session.hasPurchases());

        session.clearSession();
        assertFalse(session.isLoggedIn());
        assertNull(session.getToken());
    }
}
