/*
 * Shows a dialog from ad_tips_close_layout that asks before an ad is closed, hosted through the
 * given FragmentManager. The caller builds it, may set an AdCloseListener, and then calls show.
 * The left button only dismisses the dialog; any other registered click runs the listener first
 * and then dismisses.
 */
package com.solnelia.lovenote.dialog.helper;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.dialog.DialogHelper;

public class AdCloseTipsDialog {
    private FragmentManager fragmentManager;
    private Context context;
    private AdCloseListener closeListener;

    public AdCloseTipsDialog(FragmentManager fragmentManager, Context context) {
        this.fragmentManager = fragmentManager;
        this.context = context;
    }

    public void setCloseListener(AdCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void show() {
        new DialogHelper.DialogBuilder(fragmentManager)
                .setLayoutRes(R.layout.ad_tips_close_layout)
                .setDimAmount(0.54f)
                .setScreenWidthAspect(context, 1)
                .setScreenHeightAspect(context, 1)
                .setOnBindViewListener(holder -> {
                })
                .addOnClickListener(R.id.ad_tips_close_left_bt, R.id.ad_tips_close_right_bt)
                .setOnViewClickListener((holder, view, dialog) -> {
                    if (view.getId() == R.id.ad_tips_close_left_bt) {
                        dialog.dismiss();
                    } else {
                        // The listener is read when the click happens, not when show runs, so a
                        // listener set after show still gets the callback; when it is null the
                        // dialog just closes.
                        AdCloseListener closeListener = this.closeListener;
                        if (closeListener != null) {
                            closeListener.onClose();
                        }
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    public interface AdCloseListener {
        void onClose();
    }
}
