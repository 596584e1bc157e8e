/*
 * Checks the two shared dialog helpers. CommonDialog2 shows a two-button dialog and reports the
 * pressed button through a DialogListener. CommonDialog shows a one-button dialog with a callback,
 * and a later getInstance call for the same activity can dismiss a dialog shown through an earlier
 * call. Each test takes the shown dialog from ShadowDialog.getLatestDialog and clicks its buttons
 * by view id.
 */
package com.valmerix.commondialog;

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
public class CommonDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void twoButtonDialogCallsBackTheButtonPressed() {
        // A StringBuilder records every callback, so a second or wrong call would change the
        // string and fail the check.
        final StringBuilder pressed = new StringBuilder();
        CommonDialog2.getInstance(activity).showDialog("Error", "Could not load", "Retry", "Cancel", false,
                new CommonDialog2.DialogListener() {
                    @Override
                    public void onPositiveClick() {
                        pressed.append("positive");
                    }

                    @Override
                    public void onNegativeClick() {
                        pressed.append("negative");
                    }
                });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Could not load", ((TextView) dialog.findViewById(R.id.tvDialogMessage)).getText().toString());
        assertEquals("Cancel", ((TextView) dialog.findViewById(R.id.btnDialogNegative)).getText().toString());

        // A negative click must call only onNegativeClick and also close the dialog.
        dialog.findViewById(R.id.btnDialogNegative).performClick();

        assertEquals("negative", pressed.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void oneButtonDialogCallsBackAndTheActivitysInstanceDismissesIt() {
        final int[] clicks = {0};
        CommonDialog.getInstance(activity).showDialog(null, "Saved", "OK", true, () -> clicks[0]++);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Clicking the positive button runs the callback once.
        dialog.findViewById(R.id.btnDialogPositive).performClick();
        assertEquals(1, clicks[0]);

        CommonDialog.getInstance(activity).showDialog(null, "Saved again", "OK", true, () -> clicks[0]++);
        Dialog second = ShadowDialog.getLatestDialog();
        // Dismissing through a fresh getInstance call closes the second dialog without running its
        // callback, so the count stays at 1.
        CommonDialog.getInstance(activity).dismiss();
        assertFalse(second.isShowing());
        assertEquals(1, clicks[0]);
    }
}
