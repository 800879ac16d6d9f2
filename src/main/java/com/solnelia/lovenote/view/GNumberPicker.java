/*
 * Number picker whose wheel text color, divider color and input text color come from XML
 * attributes, defaulting to the theme's primary color. Both constructors read these attributes and
 * apply them. They reach into the platform NumberPicker's private fields by reflection, then
 * recolor any direct EditText child. They also block focus on the picker and its children and turn
 * off wrap-around.
 */
package com.solnelia.lovenote.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.solnelia.base.common.LogUtils;
import com.solnelia.base.view.ThemeUtils;
import com.solnelia.lovenote.R;

import java.lang.reflect.Field;

public class GNumberPicker extends NumberPicker {

    /**
     * Color applied to the wheel paint and to the embedded text field.
     */
    private int textColor;
    /**
     * Fill color of the selection divider drawable.
     */
    private int dividerColor;

    public GNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyle(context, attrs);
    }

    public GNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyle(context, attrs);
    }

    private void readStyle(Context context, AttributeSet attrs) {
        // The attributes are read before setCustomStyle runs, because that method uses both color
        // fields.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GNumberPicker);
        int defaultColor = ThemeUtils.getColorPrimary(context);
        textColor = typedArray.getColor(R.styleable.GNumberPicker_gNP_textColor, defaultColor);
        dividerColor = typedArray.getColor(R.styleable.GNumberPicker_gNP_dividerColor, defaultColor);
        typedArray.recycle();
        setCustomStyle();
        // With descendants blocked from focus as well, the embedded text field never takes focus
        // for typing.
        setFocusable(false);
        setFocusableInTouchMode(false);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // Scrolling stops at the minimum and maximum values instead of cycling round.
        setWrapSelectorWheel(false);
    }

    public void setCustomStyle() {
        // Private fields are matched by name. A name not found in this platform's NumberPicker
        // simply matches no case. A reflection failure on one field is logged, and the loop goes
        // on to the rest.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            try {
                pf.setAccessible(true);
                switch (pf.getName()) {
                    case "mSelectionDivider":
                        // Replaces the divider drawable with a flat color fill.
                        Drawable divider = new ColorDrawable(dividerColor);
                        pf.set(this, divider);
                        break;
                    // The existing wheel paint is recolored in place instead of being replaced.
                    case "mSelectorWheelPaint":
                        ((Paint) pf.get(this)).setColor(textColor);
                        break;
                    case "mInputText":
                        EditText np_et = (EditText) pf.get(this);
                        // An empty filter array clears whatever input filters the picker put on
                        // its text field.
                        np_et.setFilters(new InputFilter[]{});
                        break;
                }
            } catch (Exception e) {
                LogUtils.e(GNumberPicker.class, "setCustomStyle", e);
            }
        }
        // The visible text field is a direct EditText child, so its color is set here, separately
        // from the wheel paint.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView instanceof EditText) {
                EditText editText = ((EditText) childView);
                editText.setTextColor(textColor);
            }
        }
    }

}
