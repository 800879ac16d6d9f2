/*
 * Soft-keyboard helpers: set an Activity's input mode, show the keyboard for a view, and hide it
 * from a view or from an Activity's focused view.
 */
package com.solnelia.base.system;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * 打开页面时不自动弹出键盘，键盘弹出时调整布局
     */
    public static void init(Activity activity) {
        // STATE_HIDDEN keeps the keyboard closed when the page opens; ADJUST_RESIZE shrinks the
        // window so content stays above the keyboard.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static void showKeyboard(View view) {
        if (view == null) return;
        // Focus is requested first because the input method shows only for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding goes by window token, so any attached view of the window works.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still gives the window's token.
        if (view == null) view = activity.getWindow().getDecorView();
        hideKeyboard(view);
    }

    /**
     * 点击空白处：收起键盘并取消焦点，事件已处理
     */
    public static boolean handleTouch(View focusView) {
        hideKeyboard(focusView);
        focusView.clearFocus();
        return true;
    }

}
