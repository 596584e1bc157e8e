package com.valmerix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.valmerix.R;

/**
 * Opens a web link outside the app, in the browser or the app that handles it.
 */
public class DeepLinkRouter {

    public static Intent buildIntent(Context context, String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /**
     * Opens the link; when no installed app can open it, a toast says so.
     */
    public static void open(Activity activity, String url) {
        Intent intent = buildIntent(activity, url);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
        }
    }
}
