// Stand-in for XPopup (com.lxj.xpopup), which is not served: a popup attached to the top of the screen
// (the stand-in takes no anchor view).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(@NonNull Context context) {
        super(context);
        contentGravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    }
}
