// Stand-in for XPopup (com.lxj.xpopup), which is not served: a popup whose content sits in the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(@NonNull Context context) {
        super(context);
        contentGravity = Gravity.CENTER;
    }

    /** As XPopup: a centre popup is at most 0.8 of the screen's width. */
    @Override
    protected int getMaxWidth() {
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
    }
}
