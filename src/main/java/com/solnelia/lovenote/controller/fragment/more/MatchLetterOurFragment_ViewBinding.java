/*
 * Looks up the refresh layout and the list by id and stores them in the fragment's fields; unbind
 * clears them again. Both lookups are required, so a layout lacking either id fails in the
 * constructor. unbind also drops the stored fragment, so a second call throws
 * IllegalStateException instead of clearing twice.
 */
package com.solnelia.lovenote.controller.fragment.more;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

public class MatchLetterOurFragment_ViewBinding implements Unbinder {
    private MatchLetterOurFragment target;

    @UiThread
    public MatchLetterOurFragment_ViewBinding(MatchLetterOurFragment target, View source) {
        this.target = target;
        // 界面
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", GSwipeRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchLetterOurFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // 界面
        fragment.srl = null;
        fragment.rv = null;
    }
}
