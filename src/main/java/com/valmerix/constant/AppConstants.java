package com.valmerix.constant;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Values shared by several screens.
 */
public class AppConstants {
    /**
     * The day key of the streak store and of the "streak_date" preference.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd_MM_yyyy", Locale.US);
    /**
     * The date form the server's streak endpoints take.
     */
    public static final SimpleDateFormat API_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * The reasons offered when reporting a forum post; the chosen text is sent as the report type.
     */
    public static final String[] FORUM_REPORT_TYPES = {
            "Spam",
            "Abusive or offensive",
            "Wrong or misleading",
            "Not related to the topic",
            "Other"
    };
}
