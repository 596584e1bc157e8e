/*
 * Follows a package from its plan screen through PaymentOptionActivity to a payment that the API
 * server records as cancelled. The plan lists the package's courses and passes the total to the
 * option list. Choosing the option at index 4 starts that gateway's flow, which here ends
 * cancelled. The package id is then kept in preferences for a retry.
 */
package com.valmerix.activity;

import static com.valmerix.Await.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valmerix.R;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.stubs.StandInApiServer;
import com.valmerix.util.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A package's plan and its payment against the stand-in API server and payment SDKs. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionPaymentActivityTest {
    private final StandInApiServer server = new StandInApiServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aPackagePaidThroughPaytmEndsCancelledAndIsOfferedForRetry() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.start()).commit();
        new UserSession(app).saveUserData(new Gson().fromJson(server.signedInUser("asha@valmerix.example"), UserData.class));

        // bundleId 301 selects the package as an int, while courseId "0" is sent as a string.
        Intent open = new Intent(app, SubscriptionPaymentActivity.class).putExtra("bundleId", 301).putExtra("courseId", "0");
        SubscriptionPaymentActivity plan = Robolectric.buildActivity(SubscriptionPaymentActivity.class, open).setup().get();
        RecyclerView courses = plan.findViewById(R.id.rvCourses);
        // Two course rows appear once the package's details arrive.
        await(() -> courses.getChildCount() == 2);
        assertEquals("Real Analysis", ((TextView) courses.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());

        plan.findViewById(R.id.btnProceed).performClick();
        // Proceed starts the payment screen for a result, so the recorded start is read as a
        // for-result start.
        Intent pay = shadowOf(plan).getNextStartedActivityForResult().intent;
        // The total is passed as a double, here 1999.0, compared with zero tolerance.
        assertEquals(1999.0, pay.getDoubleExtra("finalAmount", 0), 0);
        PaymentOptionActivity options = Robolectric.buildActivity(PaymentOptionActivity.class, pay).setup().get();
        ListView list = options.findViewById(R.id.lvPaymentOptions);
        int paytm = 4;
        assertEquals("PayTM", list.getAdapter().getItem(paytm));
        // performItemClick runs the list's item listener as a tap on that row would.
        list.performItemClick(list.getAdapter().getView(paytm, null, list), paytm, paytm);

        // Waits for exactly one payment record with status cancelled, read under the store's lock.
        await(() -> {
            synchronized (server.store()) {
                return server.store().table("payments").size() == 1
                        && server.store().table("payments").get(0).getAsJsonObject().get("status").getAsString().equals("cancelled");
            }
        });
        JsonObject payment = server.store().table("payments").get(0).getAsJsonObject();
        assertEquals("Paytm", payment.get("gateway").getAsString());
        assertEquals(301, payment.get("bundleId").getAsInt());
        // The failed package's id, 301, is kept in default preferences under failed_bundle_id. A
        // missing key would read as 0.
        assertEquals(301, PreferenceManager.getDefaultSharedPreferences(app).getInt("failed_bundle_id", 0));
    }
}
