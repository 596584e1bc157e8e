package com.valmerix.customViews;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valmerix.R;

/**
 * One blocking loading dialog for the whole app: show() replaces the one showing, dismiss()
 * closes it.
 */
public class ProgressLoader {
    private static Dialog dialog;

    public static void show(Activity activity) {
        show(activity, null);
    }

    /**
     * Shows the loader with a message under the spinner; a null or empty message shows the
     * spinner alone. Nothing is shown on a finishing activity.
     */
    public static void show(Activity activity, String message) {
        dismiss();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.progress_loader);
        dialog.setCancelable(false);
        TextView tvMessage = dialog.findViewById(R.id.tvLoaderMessage);
        if (TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(message);
        }
        dialog.show();
    }

    public static void dismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException ignored) {
            // The activity's window is already gone.
        }
        dialog = null;
    }
}
