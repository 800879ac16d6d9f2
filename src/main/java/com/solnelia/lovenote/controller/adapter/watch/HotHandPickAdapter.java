/*
 * Binds featured titles to rows with a cover image, a name and an episode count. Each cover URL
 * passes through AvatarUtils.getUrl before ImageLoader loads it into the row's image view with 5
 * as its last argument.
 */
package com.solnelia.lovenote.controller.adapter.watch;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.core.AvatarUtils;
import com.solnelia.lovenote.core.ImageLoader;
import com.solnelia.lovenote.model.bean.HotHandPick;

/**
 * 热播精选：封面、名称、集数
 */
public class HotHandPickAdapter extends BaseQuickAdapter<HotHandPick, BaseViewHolder> {
    private Context context;

    public HotHandPickAdapter(Context context) {
        super(R.layout.list_item_hot_hand_pick);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotHandPick item) {
        ImageView ivHandPickPic = helper.getView(R.id.ivHandPickPic);
        ImageLoader.load(ivHandPickPic, AvatarUtils.getUrl(item.getResources_pic()), 5);
        helper.setText(R.id.tvHandPickName, item.getResources_name());
        // 0 集时不显示集数
        helper.setVisible(R.id.tvHandPickSerial, item.getResources_serial_count() > 0);
        // The label text is set even when the view is hidden, so a count of 0 still writes "共0集"
        // into the hidden view.
        helper.setText(R.id.tvHandPickSerial, "共" + item.getResources_serial_count() + "集");
    }
}
