/*
 * Shows post categories as a grid or list of icon-and-name rows, and opens a category's post list
 * on tap. The icon comes from the row's position, not from the category data.
 */
package com.solnelia.lovenote.controller.adapter.topic;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.topic.PostKindListActivity;
import com.solnelia.lovenote.model.entity.PostKindInfo;

public class HomeKindAdapter extends BaseQuickAdapter<PostKindInfo, BaseViewHolder> {

    private Fragment fragment;

    public HomeKindAdapter(Fragment fragment) {
        super(R.layout.list_item_topic_home_kind);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostKindInfo item) {
        // The layout position, not any field of the item, selects the icon. Reordering the data
        // therefore changes which icon a category gets.
        int pos = helper.getLayoutPosition();
        int kindIcon = kindIcon(pos);

        helper.setImageResource(R.id.ivKind, kindIcon);
        helper.setText(R.id.tvName, item.getName());
    }

    public void openKind(int position) {
        PostKindInfo postKindInfo = getItem(position);
        PostKindListActivity.start(fragment, postKindInfo);
    }

    private static int kindIcon(int pos) {
        int kindIcon;
        // Positions 0 to 3 each have their own icon. Every later position shares the default icon,
        // so position 5, for example, gets the nav topic icon.
        switch (pos) {
            case 0:
                kindIcon = R.mipmap.ic_topic_kind_life_36dp;
                break;
            case 1:
                kindIcon = R.mipmap.ic_topic_kind_star_36dp;
                break;
            case 2:
                kindIcon = R.mipmap.ic_topic_kind_anim_36dp;
                break;
            case 3:
                kindIcon = R.mipmap.ic_topic_kind_unknow_36dp;
                break;
            default:
                kindIcon = R.mipmap.ic_nav_topic_black_24dp;
                break;
        }
        return kindIcon;
    }

}
