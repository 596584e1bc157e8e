/*
 * Checks the group order of TestGroupAdapter. Four tests are parsed from JSON with Gson, grouped
 * by parentSubCourseTitle into a HashMap, and passed to the adapter with the full list. A HashMap
 * has no iteration order, so the asserted order must come from the list: "Sets" comes before
 * "Limits" because its first test is listed first.
 */
package com.valmerix.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmerix.datamodels.Test;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class TestGroupAdapterTest {

    /** Groups follow the server order of their first test; a test without a title joins none. */
    @org.junit.Test
    public void groupsComeInTheOrderOfTheirFirstTest() {
        // The second entry has no parentSubCourseTitle, so the loop below skips it and it belongs
        // to no group.
        ArrayList<Test> tests = new Gson().fromJson("[{\"title\":\"Sets 1\",\"parentSubCourseTitle\":\"Sets\"},"
                + "{\"title\":\"Loose\"},"
                + "{\"title\":\"Limits 1\",\"parentSubCourseTitle\":\"Limits\"},"
                + "{\"title\":\"Sets 2\",\"parentSubCourseTitle\":\"Sets\"}]",
                new TypeToken<ArrayList<Test>>() {}.getType());
        // Iteration order of this map is unspecified, so it cannot be the source of the group
        // order asserted below.
        HashMap<String, ArrayList<Test>> byGroup = new HashMap<>();
        for (Test test : tests) {
            if (test.getParentSubCourseTitle() == null)
                continue;
            byGroup.computeIfAbsent(test.getParentSubCourseTitle(), k -> new ArrayList<>()).add(test);
        }

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestGroupAdapter adapter = new TestGroupAdapter(activity, byGroup, tests);

        assertEquals(2, adapter.getGroupCount());
        assertEquals("Sets", adapter.getGroup(0));
        assertEquals("Limits", adapter.getGroup(1));
        // Child 1 of group 0 is the second "Sets" test, so children keep list order even when
        // another group's test sits between them.
        assertEquals("Sets 2", adapter.getChild(0, 1).getTitle());
    }
}
