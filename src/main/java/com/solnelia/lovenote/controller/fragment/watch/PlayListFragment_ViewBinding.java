/*
 * Connects a PlayListFragment to the views of its layout: the constructor finds each required view
 * by id, assigns it to the matching fragment field and sends clicks on the add-video text to the
 * fragment's onClick. unbind then clears those fields and the listener. Butter Knife's
 * required-view lookups throw if an id is missing.
 */
package com.solnelia.lovenote.controller.fragment.watch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;
import com.solnelia.lovenote.view.SlideRecyclerView;

public class PlayListFragment_ViewBinding implements Unbinder {
    private PlayListFragment target;
    /**
     * Kept so unbind can remove the click listener it was given.
     */
    private View addVideoView;

    @UiThread
    public PlayListFragment_ViewBinding(final PlayListFragment target, View view) {
        this.target = target;
        target.rvVideoPlaying = Utils.findRequiredViewAsType(view, R.id.rv_slide_video_playing, "field 'rvVideoPlaying'", SlideRecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(view, R.id.srl, "field 'srl'", GSwipeRefreshLayout.class);
        // The add-video view is looked up once and used both as a field and as the click source,
        // so the description names both for the missing-view error.
        View addVideoView = Utils.findRequiredView(view, R.id.tv_add_video, "field 'tvAddVideo' and method 'onClick'");
        target.tvAddVideo = Utils.castView(addVideoView, R.id.tv_add_video, "field 'tvAddVideo'", TextView.class);
        this.addVideoView = addVideoView;
        // The debouncing listener ignores a click that comes too soon after the one before it.
        addVideoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.llEmptyList = Utils.findRequiredViewAsType(view, R.id.ll_empty_list, "field 'llEmptyList'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayListFragment target = this.target;
        // A binding can be cleared only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvVideoPlaying = null;
        target.srl = null;
        target.tvAddVideo = null;
        target.llEmptyList = null;
        // Removing the listener drops the view's reference to the fragment held by the anonymous
        // listener.
        addVideoView.setOnClickListener(null);
        addVideoView = null;
    }
}
