/*
 * Custom month grid for the haibin CalendarView: each day is drawn as its number, and days with a
 * scheme get a filled circle behind them. onPreviewHook sizes that circle from the cell size
 * before drawing. onDrawScheme and onDrawText then paint each cell using the library's shared
 * paints. The static helpers build library Calendar dates from separate fields or from a
 * timestamp.
 */
package com.solnelia.lovenote.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.solnelia.base.common.DateUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.core.TimeUtils;

public class ProgressMonthView extends MonthView {

    private int radius;
    private Paint progressPaint = new Paint();
    private Paint highlightPaint = new Paint();

    public ProgressMonthView(Context context) {
        super(context);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(dp2px(context, 2.2f));
        progressPaint.setColor(0xBBF54A00);

        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Paint.Style.STROKE);//设置画笔空心
        highlightPaint.setStrokeWidth(dp2px(context, 2.2f));
        highlightPaint.setColor(0x90CFCFCF);
    }

    private static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel for positive dp: 2.2dp at density 3 gives 6.6 + 0.5 = 7.
        return (int) (dp * scale + 0.5f);
    }

    public static Calendar createDate(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    public static Calendar createDateFromMillis(long timestamp) {
        // TimeUtils.toMillis converts the value first. java.util.Calendar months start at 0, hence
        // the +1, so January becomes 1.
        long time = TimeUtils.toMillis(timestamp);
        java.util.Calendar calendar = DateUtils.getCalendar(time);
        Calendar date = new Calendar();
        date.setYear(calendar.get(java.util.Calendar.YEAR));
        date.setMonth(calendar.get(java.util.Calendar.MONTH) + 1);
        date.setDay(calendar.get(java.util.Calendar.DAY_OF_MONTH));
        return date;
    }

    /**
     * 将百分比转换为角度
     */
    private static int toAngle(int percent) {
        // Example: 50% gives 180 degrees, and 33% gives 118.8, truncated to 118.
        return (int) (percent * 3.6);
    }

    @Override
    protected void onPreviewHook() {
        int minSize = Math.min(mItemWidth, mItemHeight);
        // The integer math divides before multiplying: a 100px cell gives 100 / 11 = 9, and then a
        // 36px radius.
        radius = minSize / 11 * 4;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        //返回false默认无任何绘制
        return false;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean selected, boolean hasScheme) {
        // Text is centred horizontally in the cell at the library's baseline offset. Selected days
        // use mOtherMonthTextPaint, which was just set to white; all other days use
        // mCurMonthTextPaint.
        float baselineY = y + mTextBaseLine;
        int cx = x + mItemWidth / 2;
        mCurDayTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        mOtherMonthTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, selected ? mOtherMonthTextPaint : mCurMonthTextPaint);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        //圆心坐标
        int cx = x + mItemWidth / 2;
        // The circle is centred in the cell: a 120x100 cell at (0, 0) centres at (60, 50).
        int cy = y + mItemHeight / 2;
        // Cells whose scheme is "myScheme" get the pink fill, and every other scheme gets
        // foreground_color. Both use the radius set in onPreviewHook().
        if (calendar.getScheme().equals("myScheme")) {
            mSelectedPaint.setColor(ContextCompat.getColor(getContext(), R.color.theme_pink_primary));
            mCurDayTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
            canvas.drawCircle(cx, cy, radius, mSelectedPaint);
        } else {
            mSelectedPaint.setColor(ContextCompat.getColor(getContext(), R.color.foreground_color));
            mCurDayTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
            canvas.drawCircle(cx, cy, radius, mSelectedPaint);
        }
    }

}
