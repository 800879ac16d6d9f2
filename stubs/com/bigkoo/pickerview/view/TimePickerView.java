// Stand-in for PickerView (com.bigkoo.pickerview), which is not served: a bottom dialog that shows
// the app's custom layout and fills its "timepicker" row with one wheel (a NumberPicker) for each
// field setType turned on. returnData hands the picked time to the OnTimeSelectListener. In lunar
// mode the real picker labels its wheels with lunar dates; the stand-in keeps Gregorian wheels, and
// the time handed back is Gregorian in both modes, as in the real picker.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Dialog dialog;
    private final View contentView;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar picked = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar startDate,
                          Calendar endDate, int layoutRes, CustomListener customListener, boolean[] type,
                          int contentTextSize) {
        this.listener = listener;
        if (date != null) picked.setTimeInMillis(date.getTimeInMillis());
        picked.set(Calendar.MILLISECOND, 0);
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        int rowId = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
        LinearLayout row = contentView.findViewById(rowId);
        int startYear = startDate != null ? startDate.get(Calendar.YEAR) : 1900;
        int endYear = endDate != null ? endDate.get(Calendar.YEAR) : 2100;
        // Month and time wheels keep full ranges whatever the range dates, and the day wheel
        // always offers 1 to 31; the real picker fits the day count to the chosen month and year.
        int[][] ranges = {{startYear, endYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) continue;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(ranges[i][0]);
            wheel.setMaxValue(ranges[i][1]);
            wheel.setValue(picked.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentTextSize,
                    context.getResources().getDisplayMetrics()));
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        if (customListener != null) customListener.customLayout(contentView);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** The stand-in keeps its Gregorian wheels in both modes. */
    public void setLunarCalendar(boolean lunar) {
    }

    /** Reads the wheels and hands the time to the listener. */
    public void returnData() {
        Calendar time = (Calendar) picked.clone();
        time.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null && FIELDS[i] != Calendar.DAY_OF_MONTH) {
                time.set(FIELDS[i], wheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            }
        }
        int day = wheels[2] != null ? wheels[2].getValue() : picked.get(Calendar.DAY_OF_MONTH);
        // So an overlong day is clamped: 31 on the day wheel with April picked gives April 30;
        // setting day 1 above keeps the month change from rolling over.
        time.set(Calendar.DAY_OF_MONTH, Math.min(day, time.getActualMaximum(Calendar.DAY_OF_MONTH)));
        listener.onTimeSelect(time.getTime(), contentView);
    }
}
