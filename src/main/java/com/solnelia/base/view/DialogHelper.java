/*
 * Null-tolerant Dialog helpers that set a window animation and show or dismiss only when the
 * current state calls for it.
 */
package com.solnelia.base.view;

import android.app.Dialog;
import android.view.Window;

public class DialogHelper {

    public static void setAnimation(Dialog dialog, int styleRes) {
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window != null) window.setWindowAnimations(styleRes);
    }

    public static void show(Dialog dialog) {
        // The isShowing checks make repeated show or dismiss calls no-ops.
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

}
