/*
 * Number picker whose text and divider colors come from XML attributes, falling back to the
 * theme's primary color, and are applied by writing into NumberPicker's private fields through
 * reflection. Both constructors read the attributes, restyle the picker, block focus on it and its
 * children, and turn off wrap-around.
 */
package com.solnelia.lovenote.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.solnelia.base.common.LogUtils;
import com.solnelia.base.view.ThemeUtils;
import com.solnelia.lovenote.R;

import java.lang.reflect.Field;

public class BirthPicker extends NumberPicker {

    private int textColor;
    private int dividerColor;

    public BirthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public BirthPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // The TypedArray is recycled right after reading, so both colors are copied into fields
        // first; setCustomStyle reads those fields, so it must run after them.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.BirthPicker);
        int def = ThemeUtils.getColorPrimary(context);
        // Both colors fall back to the same default.
        textColor = attributes.getColor(R.styleable.BirthPicker_bP_textColor, def);
        dividerColor = attributes.getColor(R.styleable.BirthPicker_bP_dividerColor, def);
        attributes.recycle();

        setCustomStyle();
        setFocusable(false);
        setFocusableInTouchMode(false);
        // With descendant focus blocked, the inner text field cannot take focus for typing.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // Without wrap-around, scrolling stops at the minimum and maximum values instead of
        // cycling.
        setWrapSelectorWheel(false);
    }

    // 设定字体颜色、分割线颜色
    public void setCustomStyle() {
        // Only fields declared by NumberPicker itself are scanned and matched by name, so a name
        // absent on a platform version never matches. The try sits inside the loop, so one failing
        // field is logged and the rest are still handled.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            try {
                pf.setAccessible(true);
                String name = pf.getName();
                switch (name) {
                    case "mSelectionDivider":
                        pf.set(this, new ColorDrawable(dividerColor));
                        break;
                    case "mSelectorWheelPaint":
                        Paint pt = ((Paint) pf.get(this));
                        pt.setColor(textColor);
                        break;
                    case "mInputText":
                        EditText et = ((EditText) pf.get(this));
                        // An empty filter array removes every input filter from the inner text
                        // field.
                        et.setFilters(new InputFilter[0]);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                LogUtils.e(BirthPicker.class, "setCustomStyle", e);
            }
        }
        // The wheel paint colors only the values drawn on the wheel; the EditText child is a
        // separate view, so it is recolored here.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setTextColor(textColor);
            }
        }
    }

}
