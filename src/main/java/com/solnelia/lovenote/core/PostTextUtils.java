/*
 * Turns post-related numbers and flags into display strings: relative time, mm:ss durations, tag
 * labels, compact counts and distances. Labels and units come from app string resources through
 * MyApp, and post kinds resolve through ListSyncUtils.
 */
package com.solnelia.lovenote.core;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.main.MyApp;
import com.solnelia.lovenote.model.entity.Post;
import com.solnelia.lovenote.model.entity.PostKindInfo;
import com.solnelia.lovenote.model.entity.PostSubKindInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PostTextUtils {

    /**
     * Picks the largest unit whose threshold the interval reaches and truncates: 360-day years,
     * 30-day months, days, hours, then minutes from 5 minutes up. Intervals under 5 minutes, and
     * negative ones, give just_now. Example: 7,200,000 ms gives 2 hours, and 400,000 ms gives 6
     * minutes.
     */
    public static String timeAgo(long intervalMills) {
        String ago = MyApp.getInstance().getString(R.string.just_now);
        if (intervalMills >= 31104000000L) {
            long years = intervalMills / 31104000000L;
            ago = years + MyApp.getInstance().getString(R.string.year) + MyApp.getInstance().getString(R.string.before);
        } else if (intervalMills >= 2592000000L) {
            long months = intervalMills / 2592000000L;
            ago = months + MyApp.getInstance().getString(R.string.month) + MyApp.getInstance().getString(R.string.before);
        } else if (intervalMills >= 86400000L) {
            long days = intervalMills / 86400000L;
            ago = days + MyApp.getInstance().getString(R.string.dayT) + MyApp.getInstance().getString(R.string.before);
        } else if (intervalMills >= 3600000L) {
            long hours = intervalMills / 3600000L;
            ago = hours + MyApp.getInstance().getString(R.string.hour) + MyApp.getInstance().getString(R.string.before);
        } else if (intervalMills >= 300000L) {
            long minutes = intervalMills / 60000L;
            ago = minutes + MyApp.getInstance().getString(R.string.minute) + MyApp.getInstance().getString(R.string.before);
        }
        return ago;
    }

    /**
     * Formats seconds as mm:ss with minutes not capped at 59, so 3725 gives 62:05. A negative
     * input gives 00:00 because both parts fall under 1.
     */
    public static String formatDuration(int sec) {
        long seconds = (long) sec;
        String secondShow;
        long m = seconds % 60;
        if (m < 1) {
            secondShow = "00";
        } else if (m < 10) {
            secondShow = "0" + m;
        } else {
            secondShow = String.valueOf(m);
        }
        String minuteShow;
        long minute = seconds / 60;
        if (minute < 1) {
            minuteShow = "00";
        } else if (minute < 10) {
            minuteShow = "0" + minute;
        } else {
            minuteShow = String.valueOf(minute);
        }
        return minuteShow + ":" + secondShow;
    }

    /**
     * Tags are added in a fixed order: top, kind, sub-kind, official, well, hot, mine, then the
     * partner's tag only when the post is ours but not mine, then reported. A null post gives an
     * empty list.
     */
    public static List<String> postTags(Post post,
                                        boolean withKind, boolean withSubKind) {
        List<String> tags = new ArrayList<>();
        if (post == null) return tags;
        if (post.isTop()) tags.add(MyApp.getInstance().getString(R.string.top));
        if (withKind || withSubKind) {
            // Kinds are looked up only when either flag is set. The sub-kind lookup receives the
            // kind even when it is null, and either name is skipped when its lookup returns null.
            PostKindInfo kind = ListSyncUtils.getPostKind(post.getKind());
            PostSubKindInfo subKind = ListSyncUtils.getPostSubKind(kind, post.getSubKind());
            if (withKind && kind != null) tags.add(kind.getName());
            if (withSubKind && subKind != null) tags.add(subKind.getName());
        }
        if (post.isOfficial()) tags.add(MyApp.getInstance().getString(R.string.administrators));
        if (post.isWell()) tags.add(MyApp.getInstance().getString(R.string.well));
        if (post.isHot()) tags.add(MyApp.getInstance().getString(R.string.hot));
        if (post.isMine()) tags.add(MyApp.getInstance().getString(R.string.me_de));
        if (post.isOur() && !post.isMine())
            tags.add(MyApp.getInstance().getString(R.string.ta_de));
        if (post.isReport()) tags.add(MyApp.getInstance().getString(R.string.already_report));
        return tags;
    }

    public static String formatCount(int count) {
        // Below 10000 in absolute value the count is shown as it is; otherwise it is divided by
        // 10000 and formatted by the resource pattern, so 12345 becomes 1.2345 before formatting.
        if (Math.abs(count) < 10000) {
            return String.valueOf(count);
        }
        double num = (double) count / 10000;
        return String.format(Locale.getDefault(), MyApp.getInstance().getString(R.string.holder_thousand_point1), num);
    }

    public static String formatDistance(float distance) {
        String result = "-m";
        // Metres in, text out: 123456 gives 123km, 1530 gives 1.5km and 250 gives 250m. Negative
        // or NaN distances fail every test and stay -m. Decimal separators follow the default
        // locale.
        if (distance >= 100000) {
            result = String.format(Locale.getDefault(), "%.0fkm", distance / 1000);
        } else if (distance >= 1000) {
            result = String.format(Locale.getDefault(), "%.1fkm", distance / 1000);
        } else if (distance >= 0) {
            result = String.format(Locale.getDefault(), "%.0fm", distance);
        }
        return result;
    }

}
