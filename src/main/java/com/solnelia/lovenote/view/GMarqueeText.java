/*
 * Text view that always reports itself as focused and treats every focus change as a gain.
 * Behavior tied to focus, such as marquee scrolling, therefore acts as if the view never loses
 * focus.
 */
package com.solnelia.lovenote.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GMarqueeText extends AppCompatTextView {

    public GMarqueeText(Context context) {
        super(context);
        init();
    }

    public GMarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GMarqueeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Empty hook that every constructor calls after the superclass is set up.
     */
    public void init() {
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Passing true whatever the real value is means a focus loss is handed to the superclass
        // as a gain.
        super.onFocusChanged(true, direction,previouslyFocusedRect);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

}
