/*
 * Checks HomePagerAdapter's page list. Three titled fragments are added. An out-of-range
 * removeFragment(3) leaves them alone, and removeFragment(1) shifts later pages down with their
 * titles.
 */
package com.valmerix.adapter;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePagerAdapterTest {

    /** Home asks to drop the partner page (index 3) even when only three pages were added. */
    @Test
    public void removingAPageThatWasNeverAddedKeepsThePages() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomePagerAdapter adapter = new HomePagerAdapter(activity.getSupportFragmentManager());
        adapter.addFragment(new Fragment(), "Learn");
        adapter.addFragment(new Fragment(), "Discuss");
        adapter.addFragment(new Fragment(), "Profile");

        // Valid indexes are 0 to 2 here, so 3 is one past the end; the count must stay 3 and no
        // exception may escape.
        adapter.removeFragment(3);
        assertEquals(3, adapter.getCount());

        // Dropping index 1 removes the second page; the third page's title moves from index 2 to
        // 1, so titles are removed in step with fragments.
        adapter.removeFragment(1);
        assertEquals(2, adapter.getCount());
        assertEquals("Profile", adapter.getPageTitle(1));
    }
}
