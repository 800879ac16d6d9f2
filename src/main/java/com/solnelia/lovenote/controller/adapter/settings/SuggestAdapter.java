/*
 * Binds suggestions into list rows showing the title, the content text, and the follow and comment
 * counts. openDetail hands the tapped suggestion to its detail screen. Positions come from the
 * caller's click handling.
 */
package com.solnelia.lovenote.controller.adapter.settings;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.settings.SuggestDetailActivity;
import com.solnelia.lovenote.core.PostTextUtils;
import com.solnelia.lovenote.model.entity.Suggest;

public class SuggestAdapter extends BaseQuickAdapter<Suggest, BaseViewHolder> {

    private FragmentActivity activity;

    public SuggestAdapter(FragmentActivity activity) {
        super(R.layout.list_item_suggest);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Suggest item) {
        String title = item.getTitle();
        String content = item.getContentText();
        // Both counts go through PostTextUtils.formatCount, so large numbers are shown in the same
        // shortened form used for posts.
        String follow = PostTextUtils.formatCount(item.getFollowCount());
        String comment = PostTextUtils.formatCount(item.getCommentCount());

        helper.setText(R.id.tvTitle, title);
        helper.setText(R.id.tvContent, content);
        helper.setText(R.id.tvFollow, follow);
        helper.setText(R.id.tvComment, comment);
    }

    public void openDetail(int position) {
        Suggest suggest = getItem(position);
        SuggestDetailActivity.start(activity, suggest);
    }

}
