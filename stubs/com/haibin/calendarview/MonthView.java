// Stand-in for CalendarView (com.haibin.calendarview), which is not served: draws one month as a
// 6 x 7 grid through the subclass's onDrawSelected, onDrawScheme and onDrawText, with the library's
// paints and cell sizes, and reports taps on a day to its CalendarView.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

public abstract class MonthView extends View {

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurMonthLunarTextPaint = new Paint();
    protected Paint mSelectedLunarTextPaint = new Paint();
    protected Paint mOtherMonthLunarTextPaint = new Paint();
    protected Paint mSchemeLunarTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mCurDayLunarTextPaint = new Paint();
    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;

    CalendarView calendarView;
    List<Calendar> mItems;
    Calendar selected;

    public MonthView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int textColor = 0xFF111111, otherColor = 0xFFE1E1E1, themeColor = 0xFF3F51B5;
        setTextPaint(mCurMonthTextPaint, 14 * density, textColor);
        setTextPaint(mOtherMonthTextPaint, 14 * density, otherColor);
        setTextPaint(mSchemeTextPaint, 14 * density, textColor);
        setTextPaint(mSelectTextPaint, 14 * density, 0xFFFFFFFF);
        setTextPaint(mCurDayTextPaint, 14 * density, themeColor);
        setTextPaint(mCurMonthLunarTextPaint, 10 * density, 0xFF999999);
        setTextPaint(mOtherMonthLunarTextPaint, 10 * density, otherColor);
        setTextPaint(mSchemeLunarTextPaint, 10 * density, 0xFF999999);
        setTextPaint(mSelectedLunarTextPaint, 10 * density, 0xFFFFFFFF);
        setTextPaint(mCurDayLunarTextPaint, 10 * density, themeColor);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFFEFEFEF);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0x80CFCFCF);
    }

    private static void setTextPaint(Paint paint, float size, int color) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
        paint.setTextSize(size);
        paint.setColor(color);
    }

    /** Runs once before each drawing of the month, after the cell sizes are known. */
    protected void onPreviewHook() {
    }

    /** Returns whether the scheme is still to be drawn over the selection. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems == null) return;
        mItemWidth = getWidth() / 7;
        // Cells fill the view here, a seventh of its width and a sixth of its height, while the
        // library takes the cell height from its calendar_height setting.
        mItemHeight = getHeight() / 6;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = i % 7 * mItemWidth;
            int y = i / 7 * mItemHeight;
            boolean isSelected = calendar.equals(selected);
            boolean hasScheme = calendar.hasScheme();
            if (hasScheme) {
                boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, y, true);
                if (drawScheme) {
                    // A scheme colour of 0 leaves the paint with the colour of the last scheme
                    // drawn in this stub, while the library falls back to its scheme theme colour.
                    if (calendar.getSchemeColor() != 0) mSchemePaint.setColor(calendar.getSchemeColor());
                    onDrawScheme(canvas, calendar, x, y);
                }
            } else if (isSelected) {
                onDrawSelected(canvas, calendar, x, y, false);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItems != null && mItemWidth > 0 && mItemHeight > 0) {
            int index = (int) (event.getY() / mItemHeight) * 7 + (int) (event.getX() / mItemWidth);
            if (index >= 0 && index < mItems.size()) {
                calendarView.onDayClick(mItems.get(index));
            }
        }
        return true;
    }
}
