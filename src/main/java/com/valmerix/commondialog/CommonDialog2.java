package com.valmerix.commondialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valmerix.R;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A two-button dialog: an optional title, a message, a positive and a negative button. One
 * instance per activity, so dismiss() on getInstance(activity) closes the dialog that activity
 * shows.
 */
public class CommonDialog2 {

    /**
     * Told which button was pressed, after the dialog is dismissed.
     */
    public interface DialogListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    private static final Map<Activity, CommonDialog2> instances = new WeakHashMap<>();

    private final WeakReference<Activity> activity;
    private Dialog dialog;

    private CommonDialog2(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static synchronized CommonDialog2 getInstance(Activity activity) {
        CommonDialog2 commonDialog = instances.get(activity);
        if (commonDialog == null) {
            commonDialog = new CommonDialog2(activity);
            instances.put(activity, commonDialog);
        }
        return commonDialog;
    }

    /**
     * Shows the dialog, replacing one this activity already shows. A null or empty title hides
     * the title row. Nothing is shown on a finishing activity.
     */
    public void showDialog(String title, String message, String positiveText, String negativeText,
                           boolean cancelable, final DialogListener listener) {
        dismiss();
        Activity activity = this.activity.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = CommonDialog2.build(activity, title, message, cancelable);
        dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
        TextView btnPositive = dialog.findViewById(R.id.btnDialogPositive);
        btnPositive.setText(positiveText);
        btnPositive.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onPositiveClick();
            }
        });
        TextView btnNegative = dialog.findViewById(R.id.btnDialogNegative);
        btnNegative.setText(negativeText);
        btnNegative.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onNegativeClick();
            }
        });
        dialog.show();
    }

    /**
     * The common_dialog layout in a dialog: a null or empty title hides the title row; the
     * buttons are left for the caller to set up.
     */
    static Dialog build(Activity activity, String title, String message, boolean cancelable) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.common_dialog);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);

        TextView tvTitle = dialog.findViewById(R.id.tvDialogTitle);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        ((TextView) dialog.findViewById(R.id.tvDialogMessage)).setText(message);
        return dialog;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
