/*
 * ButterKnife view binding for ChatRoomFragment. The constructor looks up each bound id in the
 * inflated view and writes it into the fragment's fields. It also attaches debouncing click
 * listeners that forward the two clickable views to onViewClicked. unbind nulls those fields and
 * detaches the listeners. Because target is cleared first, a second unbind throws.
 */
package com.solnelia.lovenote.controller.fragment.watch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public class ChatRoomFragment_ViewBinding implements Unbinder {
    private ChatRoomFragment target;

    /**
     * Keeps the clickable views so unbind can still remove their listeners after the fragment's
     * fields are nulled.
     */
    private View viewImgInviteFriend;

    private View viewImgFriend;

    @UiThread
    public ChatRoomFragment_ViewBinding(final ChatRoomFragment target, View source) {
        this.target = target;

        View view;
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // findRequiredView throws if the id is missing from the layout. The description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.img_invite_friend, "field 'imgInviteFriend' and method 'onViewClicked'");
        target.imgInviteFriend = Utils.castView(view, R.id.img_invite_friend, "field 'imgInviteFriend'", TextView.class);
        viewImgInviteFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_friend, "field 'imgFriend' and method 'onViewClicked'");
        target.imgFriend = Utils.castView(view, R.id.img_friend, "field 'imgFriend'", ImageView.class);
        viewImgFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewInvite = Utils.findRequiredView(source, R.id.view_invite, "field 'viewInvite'");
        target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'mChatLayout'", ChatLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatRoomFragment target = this.target;
        // Nulling target before the fields makes every later unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgHead = null;
        target.tvName = null;
        target.imgInviteFriend = null;
        target.imgFriend = null;
        target.viewInvite = null;
        target.mChatLayout = null;

        viewImgInviteFriend.setOnClickListener(null);
        viewImgInviteFriend = null;
        viewImgFriend.setOnClickListener(null);
        viewImgFriend = null;
    }
}
