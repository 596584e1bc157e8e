/*
 * Collects boolean flags in memory, one setter per key, and later writes them in one pass to
 * Android SharedPreferences. Each setter calls put, which groups the flag under its preference
 * file in a nested LinkedHashMap. setSharedPrefs then opens each file once, puts every recorded
 * boolean into one editor and applies it. setSharedPrefsTrue first fills every row of the FLAGS
 * table with true and then does that same write. Nothing is written until one of the two write
 * methods runs, and setting a flag twice keeps only the last value.
 */
package com.valmerix.datamodels;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The demo and activation flags a user has already passed, as the server keeps them (see DemoPref).
 * Each setter records one flag; setSharedPrefs writes the recorded flags into the preference files
 * the app reads them from: the demo sheets' flags ("demo_report", "demo_forum_rules", ...) into
 * "show_demo", the activation flags ("user_activation_read_doc", ...) and
 * "pref_has_opened_edit_profile" into the default preferences, and the rating flag into "apprater".
 * Flags that were never set are left as they are.
 */
public class DemoSharedPrefs {
    /**
     * These names go straight to getSharedPreferences, so a flag only reaches the code that reads
     * it if that code opens the same file name.
     */
    private static final String SHOW_DEMO = "show_demo";
    private static final String APP_RATER = "apprater";
    /** Stands for the default preferences of the app. */
    private static final String DEFAULT = "";

    /** Every flag: its preference file and its key, in the order the setters are listed. */
    private static final String[][] FLAGS = {
            {SHOW_DEMO, "demo_report"},
            {SHOW_DEMO, "demo_have_doubt"},
            {SHOW_DEMO, "demo_answer"},
            {SHOW_DEMO, "demo_contacts"},
            {SHOW_DEMO, "demo_contact_chat"},
            {SHOW_DEMO, "demo_course_content"},
            {SHOW_DEMO, "demo_improve_course"},
            {SHOW_DEMO, "demo_leave_course"},
            {SHOW_DEMO, "demo_write_up"},
            {SHOW_DEMO, "demo_forum_rules"},
            {SHOW_DEMO, "demo_search_content"},
            {SHOW_DEMO, "demo_search_course"},
            {SHOW_DEMO, "demo_search_test"},
            {SHOW_DEMO, "demo_search_people"},
            {SHOW_DEMO, "demo_sub_course"},
            {SHOW_DEMO, "demo_sub_course_all"},
            {SHOW_DEMO, "demo_sub_course_video"},
            {SHOW_DEMO, "demo_sub_course_docs"},
            {SHOW_DEMO, "demo_sub_course_tests"},
            {SHOW_DEMO, "demo_upvote"},
            {SHOW_DEMO, "demo_study_group"},
            {SHOW_DEMO, "demo_invite"},
            {SHOW_DEMO, "demo_recently_viewed"},
            {SHOW_DEMO, "demo_enrolled_courses"},
            {SHOW_DEMO, "demo_recommended_courses"},
            {SHOW_DEMO, "demo_trending_tests"},
            {SHOW_DEMO, "demo_recent_content"},
            {SHOW_DEMO, "demo_leave_learn"},
            {SHOW_DEMO, "demo_dynamic_test"},
            {SHOW_DEMO, "demo_learn_tab"},
            {SHOW_DEMO, "demo_discuss_tab"},
            {SHOW_DEMO, "demo_profile_tab"},
            {SHOW_DEMO, "demo_phone_rotate"},
            {DEFAULT, "user_activation_read_doc"},
            {DEFAULT, "user_activation_attempt_test"},
            {DEFAULT, "user_activation_watch_video"},
            {DEFAULT, "user_activation_dynamic_test"},
            {DEFAULT, "user_activation_explore_course"},
            {DEFAULT, "user_activation_complete"},
            {DEFAULT, "pref_has_opened_edit_profile"},
            {APP_RATER, "dontshowagain"}
    };

    /** Recorded values by preference file, then key. */
    private final Map<String, Map<String, Boolean>> values = new LinkedHashMap<>();

    /**
     * Stores one value under its file. Because LinkedHashMap keeps first-insertion order, files
     * and keys are written in the order they were first set. Example: setDemoReport(true) then
     * setDontAskRating(false) gives two files, show_demo first and apprater second, each holding
     * one key.
     */
    private void put(String file, String key, boolean value) {
        Map<String, Boolean> flags = values.get(file);
        // Only the first flag set for a file reaches this branch; later flags for that file reuse
        // the same inner map.
        if (flags == null) {
            flags = new LinkedHashMap<>();
            values.put(file, flags);
        }
        // A second put for the same key replaces the earlier value without changing its position.
        flags.put(key, value);
    }

    /**
     * Every setter below is a single put call with a fixed file and key, matching a row of FLAGS.
     * A new flag therefore needs both a setter and a FLAGS row, or setSharedPrefsTrue will not
     * cover it.
     */
    public void setDemoReport(boolean value) {
        put(SHOW_DEMO, "demo_report", value);
    }

    public void setDemoHaveDoubt(boolean value) {
        put(SHOW_DEMO, "demo_have_doubt", value);
    }

    public void setDemoAnswer(boolean value) {
        put(SHOW_DEMO, "demo_answer", value);
    }

    public void setDemoContacts(boolean value) {
        put(SHOW_DEMO, "demo_contacts", value);
    }

    public void setDemoContactChat(boolean value) {
        put(SHOW_DEMO, "demo_contact_chat", value);
    }

    public void setDemoCourseContent(boolean value) {
        put(SHOW_DEMO, "demo_course_content", value);
    }

    public void setDemoImproveCourse(boolean value) {
        put(SHOW_DEMO, "demo_improve_course", value);
    }

    public void setDemoLeaveCourse(boolean value) {
        put(SHOW_DEMO, "demo_leave_course", value);
    }

    public void setDemoWriteUp(boolean value) {
        put(SHOW_DEMO, "demo_write_up", value);
    }

    public void setDemoForumRules(boolean value) {
        put(SHOW_DEMO, "demo_forum_rules", value);
    }

    public void setDemoSearchContent(boolean value) {
        put(SHOW_DEMO, "demo_search_content", value);
    }

    public void setDemoSearchCourse(boolean value) {
        put(SHOW_DEMO, "demo_search_course", value);
    }

    public void setDemoSearchTest(boolean value) {
        put(SHOW_DEMO, "demo_search_test", value);
    }

    public void setDemoSearchPeople(boolean value) {
        put(SHOW_DEMO, "demo_search_people", value);
    }

    public void setDemoSubCourse(boolean value) {
        put(SHOW_DEMO, "demo_sub_course", value);
    }

    public void setDemoSubCourseAll(boolean value) {
        put(SHOW_DEMO, "demo_sub_course_all", value);
    }

    public void setDemoSubCourseVideo(boolean value) {
        put(SHOW_DEMO, "demo_sub_course_video", value);
    }

    public void setDemoSubCourseDocs(boolean value) {
        put(SHOW_DEMO, "demo_sub_course_docs", value);
    }

    public void setDemoSubCourseTests(boolean value) {
        put(SHOW_DEMO, "demo_sub_course_tests", value);
    }

    public void setDemoUpvote(boolean value) {
        put(SHOW_DEMO, "demo_upvote", value);
    }

    public void setDemoStudyGroup(boolean value) {
        put(SHOW_DEMO, "demo_study_group", value);
    }

    public void setDemoInvite(boolean value) {
        put(SHOW_DEMO, "demo_invite", value);
    }

    public void setDemoRecentlyViewed(boolean value) {
        put(SHOW_DEMO, "demo_recently_viewed", value);
    }

    public void setDemoEnrolledCourses(boolean value) {
        put(SHOW_DEMO, "demo_enrolled_courses", value);
    }

    public void setDemoRecommendedCourses(boolean value) {
        put(SHOW_DEMO, "demo_recommended_courses", value);
    }

    public void setDemoTrendingTests(boolean value) {
        put(SHOW_DEMO, "demo_trending_tests", value);
    }

    public void setDemoRecentContent(boolean value) {
        put(SHOW_DEMO, "demo_recent_content", value);
    }

    public void setDemoLeaveLearn(boolean value) {
        put(SHOW_DEMO, "demo_leave_learn", value);
    }

    public void setDemoDynamicTest(boolean value) {
        put(SHOW_DEMO, "demo_dynamic_test", value);
    }

    public void setDemoLearnTab(boolean value) {
        put(SHOW_DEMO, "demo_learn_tab", value);
    }

    public void setDemoDiscussTab(boolean value) {
        put(SHOW_DEMO, "demo_discuss_tab", value);
    }

    public void setDemoProfileTab(boolean value) {
        put(SHOW_DEMO, "demo_profile_tab", value);
    }

    public void setDemoPhoneRotate(boolean value) {
        put(SHOW_DEMO, "demo_phone_rotate", value);
    }

    /**
     * From here on, the flags go to the default preferences, not to show_demo.
     */
    public void setUserActivationReadDoc(boolean value) {
        put(DEFAULT, "user_activation_read_doc", value);
    }

    public void setUserActivationAttemptTest(boolean value) {
        put(DEFAULT, "user_activation_attempt_test", value);
    }

    public void setUserActivationWatchVideo(boolean value) {
        put(DEFAULT, "user_activation_watch_video", value);
    }

    public void setUserActivationDynamicTest(boolean value) {
        put(DEFAULT, "user_activation_dynamic_test", value);
    }

    public void setUserActivationExploreCourse(boolean value) {
        put(DEFAULT, "user_activation_explore_course", value);
    }

    public void setUserActivationComplete(boolean value) {
        put(DEFAULT, "user_activation_complete", value);
    }

    /**
     * Not an activation flag, though it shares the default preferences with them.
     */
    public void setHasOpenedEditProfile(boolean value) {
        put(DEFAULT, "pref_has_opened_edit_profile", value);
    }

    /**
     * The only flag in the apprater file, and its key dontshowagain differs from the setter's
     * name.
     */
    public void setDontAskRating(boolean value) {
        put(APP_RATER, "dontshowagain", value);
    }

    /** Writes the recorded flags into their preference files. */
    public void setSharedPrefs(Context context) {
        // Loops once per file that has at least one recorded flag, so a file with no setter calls
        // is never opened. With nothing recorded, the method writes nothing.
        for (Map.Entry<String, Map<String, Boolean>> file : values.entrySet()) {
            // The DEFAULT marker selects the app's default preferences; any other key is opened as
            // a private file of that name.
            SharedPreferences prefs = DEFAULT.equals(file.getKey())
                    ? PreferenceManager.getDefaultSharedPreferences(context)
                    : context.getSharedPreferences(file.getKey(), Context.MODE_PRIVATE);
            // One editor per file, so all of that file's flags go out in a single apply.
            SharedPreferences.Editor editor = prefs.edit();
            for (Map.Entry<String, Boolean> flag : file.getValue().entrySet()) {
                // Auto-unboxes the stored Boolean; put only receives a primitive boolean, so no
                // null is stored here.
                editor.putBoolean(flag.getKey(), flag.getValue());
            }
            // apply updates the in-memory preferences at once and writes to disk in the background
            // without reporting failure, whereas commit would block and return whether the write
            // succeeded.
            editor.apply();
        }
    }

    /** Sets every flag to true and writes them all, so no demo is shown again. */
    public void setSharedPrefsTrue(Context context) {
        // Walks all 41 rows of FLAGS, recording true across the three files and overwriting any
        // false set earlier.
        for (String[] flag : FLAGS) {
            put(flag[0], flag[1], true);
        }
        // Goes through the normal write, so flags recorded before this call are written as well;
        // values stays filled afterwards, and a later write sends them again.
        setSharedPrefs(context);
    }
}
