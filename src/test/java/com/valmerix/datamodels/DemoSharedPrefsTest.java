/*
 * Checks that DemoSharedPrefs writes into two preference stores. Demo flags go to the "show_demo"
 * file and activation flags go to the default shared preferences. One test sets a few flags and
 * shows that keys the object was not given keep their earlier values. The other shows
 * setSharedPrefsTrue sets each key it checks to true without any setter being called.
 */
package com.valmerix.datamodels;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The server's demo flags land in the preference files and keys the app reads them from. */
@RunWith(RobolectricTestRunner.class)
public class DemoSharedPrefsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void setFlagsAreWrittenWhereTheAppReadsThemAndOthersAreLeftAlone() {
        SharedPreferences showDemo = context.getSharedPreferences("show_demo", Context.MODE_PRIVATE);
        // demo_upvote is written before setSharedPrefs and is never set on the object, so it
        // staying true shows unset flags are not overwritten.
        showDemo.edit().putBoolean("demo_upvote", true).apply();

        DemoSharedPrefs prefs = new DemoSharedPrefs();
        prefs.setDemoForumRules(true);
        prefs.setUserActivationReadDoc(true);
        // An explicit false is written too: demo_report reads false even though getBoolean's
        // default below is true.
        prefs.setDemoReport(false);
        prefs.setSharedPrefs(context);

        assertTrue(showDemo.getBoolean("demo_forum_rules", false));
        assertFalse(showDemo.getBoolean("demo_report", true));
        assertTrue(showDemo.getBoolean("demo_upvote", false));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("user_activation_read_doc", false));
    }

    @Test
    public void allTrueMarksEveryDemoAndActivationAsDone() {
        // No setters are called; this single call alone sets every key checked below to true.
        new DemoSharedPrefs().setSharedPrefsTrue(context);

        SharedPreferences showDemo = context.getSharedPreferences("show_demo", Context.MODE_PRIVATE);
        SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(context);
        assertTrue(showDemo.getBoolean("demo_report", false));
        assertTrue(showDemo.getBoolean("demo_phone_rotate", false));
        assertTrue(defaults.getBoolean("user_activation_complete", false));
        assertTrue(defaults.getBoolean("pref_has_opened_edit_profile", false));
    }
}
