/*
 * Attaches the views of VideoDetailActivity to its fields, namely the player, the chat-room and
 * play-list tabs, two indicator images and a search icon. Clicks on the chat-room tab, the
 * play-list tab and the search icon all go to the activity's single onClick, which has to tell
 * them apart by view id. unbind reverses the binding, nulling every field and detaching the three
 * click listeners. The indicator images and the player get no click handling here.
 */
package com.solnelia.lovenote.controller.activity.watch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.CustomGsyPlayer;

public class VideoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it as its "already cleared" flag.
     */
    private VideoDetailActivity target;

    /**
     * Each of the three clickable views is kept so that unbind can remove its listener.
     */
    private View tvChatRoomView;
    private View tvPlayListView;
    private View imSearchVideoView;

    @UiThread
    public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
        // Searches for the views under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
        this.target = target;

        View view;
        // The player view is cast to CustomGsyPlayer; a layout view of a different type makes the
        // binding throw.
        target.mDetailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'mDetailPlayer'", CustomGsyPlayer.class);
        // Required lookup: a missing tv_chat_room id throws at bind time instead of leaving
        // tvChatRoom null.
        view = Utils.findRequiredView(source, R.id.tv_chat_room, "field 'tvChatRoom' and method 'onClick'");
        target.tvChatRoom = Utils.castView(view, R.id.tv_chat_room, "field 'tvChatRoom'", TextView.class);
        tvChatRoomView = view;
        // Debounced, so rapid repeated taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same wiring as the chat tab; both tabs go to the same onClick.
        view = Utils.findRequiredView(source, R.id.tv_play_list, "field 'tvPlayList' and method 'onClick'");
        target.tvPlayList = Utils.castView(view, R.id.tv_play_list, "field 'tvPlayList'", TextView.class);
        tvPlayListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The indicator images are bound only as fields, with no listener.
        target.imRoomIndicator = Utils.findRequiredViewAsType(source, R.id.im_room_indicator, "field 'imRoomIndicator'", ImageView.class);
        target.imListIndicator = Utils.findRequiredViewAsType(source, R.id.im_list_indicator, "field 'imListIndicator'", ImageView.class);
        // The third clickable view, also routed to onClick.
        view = Utils.findRequiredView(source, R.id.im_search_video, "field 'imSearchVideo' and method 'onClick'");
        target.imSearchVideo = Utils.castView(view, R.id.im_search_video, "field 'imSearchVideo'", ImageView.class);
        imSearchVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoDetailActivity target = this.target;
        // The null target is the sign that unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDetailPlayer = null;
        target.tvChatRoom = null;
        target.tvPlayList = null;
        target.imRoomIndicator = null;
        target.imListIndicator = null;
        target.imSearchVideo = null;

        tvChatRoomView.setOnClickListener(null);
        tvChatRoomView = null;
        tvPlayListView.setOnClickListener(null);
        tvPlayListView = null;
        imSearchVideoView.setOnClickListener(null);
        imSearchVideoView = null;
    }
}
