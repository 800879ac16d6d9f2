/*
 * Converts between second and millisecond timestamps and formats dates, shortening the output when
 * the timestamp falls today or in the current year. The format methods take seconds, and DateUtils
 * does the comparison and formatting.
 */
package com.solnelia.lovenote.core;

import com.solnelia.base.common.DateUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.main.MyApp;

public class TimeUtils {

    /**
     * Truncates, so 1999 ms gives 1 second.
     */
    public static long toSeconds(long mills) {
        return mills / 1000L;
    }

    public static String formatDateTime(long seconds) {
        long mills = toMillis(seconds);
        String format;
        // A timestamp on the same day as now shows only the time, one in the same year drops the
        // year, and anything else shows the full date and time.
        if (DateUtils.isSameDay(DateUtils.getCurrentMillis(), mills)) {
            format = "HH:mm";
        } else if (DateUtils.isSameYear(DateUtils.getCurrentMillis(), mills)) {
            format = "MM-dd HH:mm";
        } else {
            format = "yyyy-MM-dd HH:mm";
        }
        return DateUtils.format(mills, format);
    }

    public static String formatDate(long seconds) {
        long mills = toMillis(seconds);
        String format;
        // Unlike formatDateTime, a timestamp from today shows the time HH:mm rather than a date.
        if (DateUtils.isSameDay(DateUtils.getCurrentMillis(), mills)) {
            format = "HH:mm";
        } else if (DateUtils.isSameYear(DateUtils.getCurrentMillis(), mills)) {
            format = "MM-dd";
        } else {
            format = "yyyy-MM-dd";
        }
        return DateUtils.format(mills, format);
    }

    public static String formatChineseDate(long seconds) {
        long mills = toMillis(seconds);
        String y = MyApp.getInstance().getString(R.string.year);
        String m = MyApp.getInstance().getString(R.string.month);
        String d = MyApp.getInstance().getString(R.string.dayR);
        String format;
        // Unit words from string resources are inserted between the pattern fields, and the year
        // part appears only outside the current year.
        if (DateUtils.isSameYear(DateUtils.getCurrentMillis(), mills)) {
            format = "MM" + m + " dd" + d;
        } else {
            format = "yyyy" + y + " MM" + m + " dd" + d;
        }
        return DateUtils.format(mills, format);
    }

    public static long toMillis(long seconds) {
        return seconds * 1000L;
    }

}
