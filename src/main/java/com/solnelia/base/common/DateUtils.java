/*
 * Thin helpers over the current clock, SimpleDateFormat and Calendar; every calendar comparison
 * uses the default time zone and locale.
 */
package com.solnelia.base.common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static long getCurrentMillis() {
        return System.currentTimeMillis();
    }

    public static String format(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    public static String format(Date date, String pattern) {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static Calendar getCalendar(long millis) {
        // Calendar.getInstance uses the default time zone, so day and year boundaries are local.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public static boolean isSameDay(long millis1, long millis2) {
        Calendar c1 = getCalendar(millis1);
        Calendar c2 = getCalendar(millis2);
        // Year must match too, because day-of-year alone repeats every year; e.g. Jan 5 of two
        // different years both have DAY_OF_YEAR 5.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameYear(long millis1, long millis2) {
        return getCalendar(millis1).get(Calendar.YEAR) == getCalendar(millis2).get(Calendar.YEAR);
    }

}
