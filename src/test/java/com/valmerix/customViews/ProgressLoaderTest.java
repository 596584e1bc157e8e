/*
 * Checks ProgressLoader's static show and dismiss pair. show puts up a non-cancelable dialog with
 * the given text in tvLoaderMessage, and dismiss takes no arguments yet closes that same dialog,
 * so the loader keeps hold of the dialog it showed.
 */
package com.valmerix.customViews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.valmerix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProgressLoaderTest {
    @Test
    public void loaderShowsItsMessageUntilDismissed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressLoader.show(activity, "Sharing your Profile...");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Dialog has no public getter for its cancelable flag, so the Robolectric shadow is used
        // to read it.
        assertFalse(org.robolectric.Shadows.shadowOf(dialog).isCancelable());
        assertEquals("Sharing your Profile...", ((TextView) dialog.findViewById(R.id.tvLoaderMessage)).getText().toString());

        ProgressLoader.dismiss();
        assertFalse(dialog.isShowing());
    }
}
