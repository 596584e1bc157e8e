package com.valmerix.commondialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.valmerix.R;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A one-button dialog: an optional title, a message and one button. One instance per activity,
 * so dismiss() on getInstance(activity) closes the dialog that activity shows.
 */
public class CommonDialog {

    /**
     * Called when the dialog's button is pressed, after the dialog is dismissed.
     */
    public interface CommonDialogCallback {
        void onButtonClick();
    }

    private static final Map<Activity, CommonDialog> instances = new WeakHashMap<>();

    private final Activity activity;
    private Dialog dialog;

    private CommonDialog(Activity activity) {
        this.activity = activity;
    }

    public static synchronized CommonDialog getInstance(Activity activity) {
        CommonDialog commonDialog = instances.get(activity);
        if (commonDialog == null) {
            commonDialog = new CommonDialog(activity);
            instances.put(activity, commonDialog);
        }
        return commonDialog;
    }

    /**
     * Shows the dialog, replacing one this activity already shows. A null or empty title hides
     * the title row. Nothing is shown on a finishing activity.
     */
    public void showDialog(String title, String message, String buttonText, boolean cancelable,
                           final CommonDialogCallback callback) {
        dismiss();
        if (activity.isFinishing()) {
            return;
        }
        dialog = CommonDialog2.build(activity, title, message, cancelable);
        TextView btnPositive = dialog.findViewById(R.id.btnDialogPositive);
        btnPositive.setText(buttonText);
        btnPositive.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onButtonClick();
            }
        });
        dialog.findViewById(R.id.btnDialogNegative).setVisibility(View.GONE);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
