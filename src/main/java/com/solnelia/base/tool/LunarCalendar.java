/*
 * Converts a Gregorian date to a Chinese lunar month and day name using
 * android.icu.util.ChineseCalendar, with the leap-month flag shown as a prefix.
 */
package com.solnelia.base.tool;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 公历转农历
 */
public class LunarCalendar {

    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * 公历年月日（月从 1 开始）对应的农历月日，如 "正月初一"、"闰四月廿三"
     */
    public String solarToLunar(int year, int month, int day) {
        GregorianCalendar solar = new GregorianCalendar(year, month - 1, day);
        ChineseCalendar lunar = new ChineseCalendar(solar.getTime());
        // ChineseCalendar months are 0-based, so month 0 maps to MONTHS[0], the first month.
        int lunarMonth = lunar.get(ChineseCalendar.MONTH);
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        return (leap ? "闰" : "") + MONTHS[lunarMonth] + "月" + dayName(lunarDay);
    }

    private static String dayName(int day) {
        if (day == 10) return "初十";
        if (day == 20) return "二十";
        if (day == 30) return "三十";
        // Day 23 gives TENS[2] + DIGITS[2], and day 1 gives TENS[0] + DIGITS[0]; days 10, 20 and
        // 30 are handled above because day % 10 - 1 would be -1.
        return TENS[day / 10] + DIGITS[day % 10 - 1];
    }

}
