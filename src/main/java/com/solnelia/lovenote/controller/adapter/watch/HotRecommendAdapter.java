/*
 * Binds recommended titles to rows with a cover, a name and a label. The cover URL is resolved by
 * AvatarUtils.getUrl and loaded by ImageLoader with the same last argument 5 that the featured
 * list uses; the name and label are copied straight from the bean.
 */
package com.solnelia.lovenote.controller.adapter.watch;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.core.AvatarUtils;
import com.solnelia.lovenote.core.ImageLoader;
import com.solnelia.lovenote.model.bean.HotRecommend;

/**
 * 热播推荐：封面、名称、标签
 */
public class HotRecommendAdapter extends BaseQuickAdapter<HotRecommend, BaseViewHolder> {
    private Context context;

    public HotRecommendAdapter(Context context) {
        super(R.layout.list_item_hot_recommend);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotRecommend item) {
        ImageView ivHotPic = helper.getView(R.id.ivHotPic);
        ImageLoader.load(ivHotPic, AvatarUtils.getUrl(item.getResources_pic()), 5);
        helper.setText(R.id.tvHotName, item.getResources_name());
        helper.setText(R.id.tvHotLabel, item.getResources_label());
    }
}
