package com.valmerix.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show them.
 */
public class DateUtils {

    /**
     * Turns a server date ("2024-03-05", optionally followed by a time) into "05 Mar 2024". Text
     * in another form is returned as it came.
     */
    public static String formatDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
            return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }
}
