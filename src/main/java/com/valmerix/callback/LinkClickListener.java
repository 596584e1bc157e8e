package com.valmerix.callback;

import android.view.View;

/**
 * Told which link of a text was tapped, with the link's URL.
 */
public interface LinkClickListener {
    void onLinkClick(View view, String url);
}
