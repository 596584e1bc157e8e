/*
 * Keeps one CommonDialog per activity in a weak map. getInstance creates the entry, and an
 * activity-destroyed callback removes it. The callback is registered with the application only
 * once, on the first getInstance call. Each instance owns at most one Dialog: showDialog dismisses
 * the old one before building a new one, and the button dismisses before calling back.
 */
package com.valmerix.commondialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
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

    /**
     * Keys are weak, so an activity that has been collected drops out even without the destroy
     * callback. The callback removes it sooner.
     */
    private static final Map<Activity, CommonDialog> instances = new WeakHashMap<>();

    /**
     * Read and written only under the class lock, so the lifecycle callback is registered a single
     * time for the whole application.
     */
    private static boolean destroyCallbacksRegistered;

    private final Activity activity;
    private Dialog dialog;

    private CommonDialog(Activity activity) {
        this.activity = activity;
    }

    public static synchronized CommonDialog getInstance(Activity activity) {
        if (!destroyCallbacksRegistered) {
            activity.getApplication().registerActivityLifecycleCallbacks(
                    new Application.ActivityLifecycleCallbacks() {
                        @Override
                        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                        }

                        @Override
                        public void onActivityStarted(Activity a) {
                        }

                        @Override
                        public void onActivityResumed(Activity a) {
                        }

                        @Override
                        public void onActivityPaused(Activity a) {
                        }

                        @Override
                        public void onActivityStopped(Activity a) {
                        }

                        @Override
                        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                        }

                        @Override
                        public void onActivityDestroyed(Activity a) {
                            // This takes the same class lock that getInstance holds, so removal
                            // never overlaps with a lookup or an insert.
                            synchronized (CommonDialog.class) {
                                instances.remove(a);
                            }
                        }
                    });
            destroyCallbacksRegistered = true;
        }
        // Repeated calls for one activity return the same instance, which is how dismiss() reaches
        // that activity's open dialog.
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
        // Dismissing first keeps at most one dialog open per activity.
        dismiss();
        // A finishing activity cannot show a window, so the call returns after only dismissing.
        if (activity.isFinishing()) {
            return;
        }
        dialog = CommonDialog2.build(activity, title, message, cancelable);
        TextView btnPositive = dialog.findViewById(R.id.btnDialogPositive);
        btnPositive.setText(buttonText);
        btnPositive.setOnClickListener(v -> {
            // Dismissing before the callback lets the callback open a new dialog on the same
            // instance.
            dismiss();
            if (callback != null) {
                callback.onButtonClick();
            }
        });
        // The negative button is hidden so that only one button remains.
        dialog.findViewById(R.id.btnDialogNegative).setVisibility(View.GONE);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The reference is cleared even when the dialog was not showing, so a later call always
        // starts fresh.
        dialog = null;
    }
}
