/*
 * Shows wallpaper image strings in a grid, sizing each tile to the shape of the screen. The
 * constructor measures the screen once, and every bound row reuses those numbers.
 */
package com.solnelia.lovenote.controller.adapter.couple;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.base.view.ScreenUtils;
import com.solnelia.base.view.StatusBarUtil;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.view.FrescoView;

 public class CustomizeWallPaperAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final BaseActivity activity;
    private final float aspectRatio; // 宽高比
    private final int itemWidth;
    private final int itemHeight;

    public CustomizeWallPaperAdapter(BaseActivity activity) {
        super(R.layout.list_item_wall_paper);
        this.activity = activity;
        float screenWidth = (float) ScreenUtils.getScreenWidth(activity);
        // The status bar height is taken out, so the ratio describes the area below it. Example: a
        // 1080 by 2340 screen with an 80 pixel status bar gives 1080/2260, about 0.478, with
        // itemWidth 360 and itemHeight 753.
        float screenHeight = (float) (ScreenUtils.getScreenHeight(activity)
                - ScreenUtils.getStatusBarHeight(this.activity)
        );
        aspectRatio = screenWidth / screenHeight;
        itemWidth = (int) (screenWidth / 3);
        itemHeight = (int) (screenHeight / 3);
    }

    @Override
    protected void convert(BaseViewHolder helper, String data) {
        FrescoView ivWallPaper = helper.getView(R.id.ivWallPaper);
        ivWallPaper.setAspectRatio(aspectRatio);
        // Halving again with integer division gives 180 by 376 for that example.
        ivWallPaper.setWidthAndHeight(itemWidth / 2, itemHeight / 2);
        ivWallPaper.setData(data);
    }

}
