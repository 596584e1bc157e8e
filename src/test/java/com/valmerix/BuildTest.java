/*
 * Checks two parts of the build under Robolectric: that Gson fills a Feed from the JSON keys
 * qTitle and dCount so that its getters return them, and that the generated RenewTimerBinding
 * finds its views in the inflated renew_timer layout but refuses a layout that lacks them.
 */
package com.valmerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valmerix.databinding.RenewTimerBinding;
import com.valmerix.datamodels.Feed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resources that aapt compiles and the first-commit classes that read them. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void gsonReadsFeedUnderItsServerNames() {
        // Both values are JSON strings, so the count comes back as the string "4" and not as a
        // number.
        Feed feed = new Gson().fromJson("{\"qTitle\":\"Limits\",\"dCount\":\"4\"}", Feed.class);
        assertEquals("Limits", feed.getQTitle());
        assertEquals("4", feed.getDCount());
    }

    @Test
    public void bindingFindsItsLayoutsViewsAndNamesAMissingOne() {
        RenewTimerBinding binding = RenewTimerBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.renew_timer, null));
        assertNotNull(binding.daysText);
        LinearLayout empty = new LinearLayout(context);
        empty.addView(new TextView(context));
        try {
            // A LinearLayout holding only a bare TextView carries none of the binding's ids, so
            // bind is expected to throw a NullPointerException whose message names cvRenew.
            RenewTimerBinding.bind(empty);
            fail("bound a layout without its views");
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("cvRenew"));
        }
    }
}
