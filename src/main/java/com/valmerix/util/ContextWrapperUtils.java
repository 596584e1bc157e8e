package com.valmerix.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Wraps an activity's base context so that its layouts are drawn at the normal font size whatever
 * the system's font scale is.
 */
public class ContextWrapperUtils {

    public static Context wrap(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        if (configuration.fontScale == 1.0f) {
            return context;
        }
        configuration.fontScale = 1.0f;
        return context.createConfigurationContext(configuration);
    }
}
