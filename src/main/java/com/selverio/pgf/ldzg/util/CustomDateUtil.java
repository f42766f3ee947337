/*
 * Formats epoch milliseconds as an English month-day-year date with 24-hour time, in the device's
 * default time zone.
 */
package com.selverio.pgf.ldzg.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CustomDateUtil {

    /**
     * 英文日期时间，例如 "Mar 07, 2024 09:30"
     */
    public static String getUSDate(long time) {
        return new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.US).format(new Date(time));
    }
}
