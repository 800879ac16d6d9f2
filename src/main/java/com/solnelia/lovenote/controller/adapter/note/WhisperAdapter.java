/*
 * Shows the couple's whispers as a chat-style list, choosing a right-hand or left-hand row layout
 * from each item's type and filling it with avatar, creation time and either text or an image. The
 * content field holds the text, or the image address when the whisper is an image. Tapping an
 * image opens it full size.
 */
package com.solnelia.lovenote.controller.adapter.note;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.common.BigImageActivity;
import com.solnelia.lovenote.model.entity.Couple;
import com.solnelia.lovenote.model.entity.Whisper;
import com.solnelia.lovenote.view.FrescoAvatarView;
import com.solnelia.lovenote.view.FrescoView;

public class WhisperAdapter extends BaseMultiItemQuickAdapter<Whisper, BaseViewHolder> {

    private BaseActivity activity;
    private final Couple couple;

    public WhisperAdapter(BaseActivity activity) {
        // No initial data; items are supplied later through the adapter's data methods.
        super(null);
        // Item type 1 uses the right-aligned layout and type 2 the left-aligned one; the type
        // comes from each Whisper.
        this.addItemType(1, R.layout.list_item_whisper_right);
        this.addItemType(2, R.layout.list_item_whisper_left);
        this.activity = activity;
        this.couple = UserSession.getCouple();
    }

    @Override
    protected void convert(BaseViewHolder vh, Whisper whisper) {
        String avatar = CoupleUtils.getCoupleAvatar(couple, whisper.getUserId());
        String time = TimeUtils.formatDateTime(whisper.getCreateAt());
        boolean image = whisper.isImage();
        String content = whisper.getContent();

        FrescoAvatarView ivAvatar = vh.getView(R.id.ivAvatar);
        ivAvatar.displayForUserId(avatar, whisper.getUserId());
        vh.setText(R.id.tvCreateAt, time);
        TextView tvContent = vh.getView(R.id.tvContent);
        FrescoView ivContent = vh.getView(R.id.ivContent);
        // Both branches set the visibility of both views and the image click listener, because a
        // recycled row may last have shown the other kind of content.
        if (image) {
            tvContent.setVisibility(View.GONE);
            ivContent.setVisibility(View.VISIBLE);
            ivContent.setOnClickListener(v -> BigImageActivity.open(activity, content, v));
            ivContent.setData(content);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            ivContent.setVisibility(View.GONE);
            tvContent.setText(content);
            ivContent.setOnClickListener(null);
        }
    }

}
