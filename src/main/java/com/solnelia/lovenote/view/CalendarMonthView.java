/*
 * Custom month grid for the haibin CalendarView that draws three things. It draws a small colored
 * badge with scheme text in the top-right corner of marked days. It draws a filled circle behind
 * the selected day. It draws each day number with its lunar text below it. The constructor
 * prepares the badge paints and sizes once, and the library calls the three onDraw hooks per cell,
 * passing the cell's top-left x and y. The two static factories build library Calendar values with
 * 1-based months, either from separate parts or from a time value converted through
 * TimeUtils.toMillis.
 */
package com.solnelia.lovenote.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.solnelia.base.common.ConvertUtils;
import com.solnelia.base.common.DateUtils;
import com.solnelia.lovenote.core.TimeUtils;

public class CalendarMonthView extends MonthView {

    /**
     * textPaint draws the white badge text, and circlePaint fills the badge with each day's scheme
     * color.
     */
    private Paint textPaint = new Paint();
    private Paint circlePaint = new Paint();

    private int circlePadding;
    private float circleRadius;
    private float textBaselineOffset;

    public CalendarMonthView(Context context) {
        super(context);
        textPaint.setTextSize(ConvertUtils.dp2px(8));
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setTextAlign(Paint.Align.CENTER);
        circlePaint.setFakeBoldText(true);
        circleRadius = ConvertUtils.dp2px(7);
        circlePadding = ConvertUtils.dp2px(4);
        Paint.FontMetrics metrics = circlePaint.getFontMetrics();
        // The vertical shift for badge text is a third of circlePaint's font line height plus 1
        // dp, measured once with circlePaint's default text size.
        textBaselineOffset = (metrics.bottom - metrics.top) / 3f + ConvertUtils.dp2px(1);
    }

    public static Calendar createCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /**
     * The time is passed through TimeUtils.toMillis before DateUtils turns it into a
     * java.util.Calendar.
     */
    public static Calendar createCalendarFromMillis(long time) {
        long millis = TimeUtils.toMillis(time);
        java.util.Calendar daily = DateUtils.getCalendar(millis);
        Calendar calendar = new Calendar();
        calendar.setYear(daily.get(java.util.Calendar.YEAR));
        // java.util.Calendar months start at 0, so January reads 0 and is stored here as month 1,
        // matching createCalendar.
        calendar.setMonth(daily.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(daily.get(java.util.Calendar.DAY_OF_MONTH));
        return calendar;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Places the badge near the top-right corner. For example, with x=0, a cell width of 100,
        // padding 8 and radius 14, the center is at (85, 15).
        float cx = x + mItemWidth - circlePadding - circleRadius / 2;
        float cy = y + circlePadding + circleRadius / 2;
        circlePaint.setColor(calendar.getSchemeColor());
        canvas.drawCircle(cx, cy, circleRadius, circlePaint);
        // textPaint is left-aligned, so subtracting half the measured width centers the scheme
        // text on cx.
        canvas.drawText(calendar.getScheme(), cx - textPaint.measureText(calendar.getScheme()) / 2, cy + textBaselineOffset, textPaint);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // The circle is centered on the cell, and its radius uses integer math. For example, a
        // 100×80 cell with padding 8 gives (80-16)/2 = 32.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, (Math.min(mItemWidth, mItemHeight) - circlePadding * 2) / 2, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // Lifts the day number by a sixth of the cell height, and the lunar text goes a tenth
        // below the base line. For a 60 px cell, that places the two baselines 16 px apart.
        int cy = y - mItemHeight / 6;
        if (isSelected) {
            // 被选中
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy + mTextBaseLine, mSelectTextPaint);
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10, mSelectedLunarTextPaint);
        } else if (hasScheme) {
            // 有标记
            Paint dayPaint;
            // Today wins over the month checks. Marked days in the current month use the scheme
            // paint, and days of other months use the other-month paint.
            if (calendar.isCurrentDay()) {
                dayPaint = mCurDayTextPaint;
            } else if (calendar.isCurrentMonth()) {
                dayPaint = mSchemeTextPaint;
            } else {
                dayPaint = mOtherMonthTextPaint;
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy + mTextBaseLine, dayPaint);
            Paint lunarPaint;
            // For marked days, the lunar text uses only the today paint or the scheme lunar paint,
            // whatever the month.
            if (calendar.isCurrentDay()) {
                lunarPaint = mCurDayLunarTextPaint;
            } else {
                lunarPaint = mSchemeLunarTextPaint;
            }
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10, lunarPaint);
        } else {
            // 非被选中、无标记
            Paint dayPaint;
            // Unmarked days choose both paints by today, then current month, then other month.
            if (calendar.isCurrentDay()) {
                dayPaint = mCurDayTextPaint;
            } else if (calendar.isCurrentMonth()) {
                dayPaint = mCurMonthTextPaint;
            } else {
                dayPaint = mOtherMonthTextPaint;
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy + mTextBaseLine, dayPaint);
            Paint lunarPaint;
            if (calendar.isCurrentDay()) {
                lunarPaint = mCurDayLunarTextPaint;
            } else if (calendar.isCurrentMonth()) {
                lunarPaint = mCurMonthLunarTextPaint;
            } else {
                lunarPaint = mOtherMonthLunarTextPaint;
            }
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10, lunarPaint);
        }

    }

}
