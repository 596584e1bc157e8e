/*
 * Checks three rules in the util package: the search input filter, the date formatting fallback
 * and the consent prompt.
 */
package com.valmerix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void searchFieldDropsSymbolsAndKeepsWords() {
        EditText search = new EditText(activity);
        search.setFilters(new android.text.InputFilter[]{ViewUtils.searchInputFilter});
        search.setText("<b>limits & 2 sums</b>");
        // Traced: '<', '>', '/' and '&' are dropped while letters, digits and spaces stay, so
        // "<b>limits & 2 sums</b>" keeps "b", "limits ", " 2 sums" and "b". The removed '&' leaves
        // two spaces side by side.
        assertEquals("blimits  2 sumsb", search.getText().toString());
    }

    @Test
    public void joiningDateIsShownAsDayMonthYearAndOtherTextAsItCame() {
        // Year-month-day input comes out as a two-digit day, a short month name and the year.
        assertEquals("05 Mar 2024", DateUtils.formatDate("2024-03-05"));
        // Text that does not parse as a date is returned unchanged.
        assertEquals("last spring", DateUtils.formatDate("last spring"));
    }

    @Test
    public void consentIsAskedUntilTheUserAgrees() {
        // The dialog cast below is androidx's AlertDialog, which needs an AppCompat theme on the
        // activity.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        assertFalse(ConsentChecker.getInstance(activity).canProceed());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the click's queued work run, so the agreement is recorded before the second check.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // A second instance lookup now passes, so the agreement persists beyond the dialog.
        assertTrue(ConsentChecker.getInstance(activity).canProceed());
    }
}
