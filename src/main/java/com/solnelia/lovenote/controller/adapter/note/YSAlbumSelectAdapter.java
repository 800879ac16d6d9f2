/*
 * Shows pictures in a three-column grid with a checkbox on each, letting the user pick at most
 * maxSelect of them. Selection state lives on each Picture object, so it survives rebinding and
 * can be read back from getData(). Each tap recounts the current selection before allowing a new
 * pick.
 */
package com.solnelia.lovenote.controller.adapter.note;

import android.os.Build;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.base.common.ConvertUtils;
import com.solnelia.base.view.ScreenUtils;
import com.solnelia.base.view.ThemeUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.model.entity.Picture;
import com.solnelia.lovenote.view.FrescoView;

/**
 * 图片筛选适配器
 */
public class YSAlbumSelectAdapter extends BaseQuickAdapter<Picture, BaseViewHolder> {

    private final BaseActivity activity;
    /**
     * Count of currently selected pictures, recomputed on each tap that tries to select.
     */
    private int selectedCount;
    private int maxSelect;
    private final int themeColor;
    private final int itemWidth;
    private final int itemHeight;

    public YSAlbumSelectAdapter(BaseActivity activity, int maxSelect) {
        super(R.layout.item_ys_album_select);
        this.activity = activity;
        float screenWidth = ScreenUtils.getScreenWidth(activity);
        int dp5 = ConvertUtils.dp2px(5.0F);
        this.maxSelect = maxSelect;
        // Three columns with four 5 dp gaps; for example, a 1080 px screen at 3x density gives
        // (1080 - 60) / 3 = 340 px per cell.
        this.itemWidth = (int) (screenWidth - dp5 * 4) / 3;
        this.itemHeight = itemWidth;
        this.themeColor = ContextCompat.getColor(activity, ThemeUtils.getThemeColorRes(activity));
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Picture data) {
        FrescoView ivPicture = viewHolder.getView(R.id.ivPicture);
        CheckBox cb_select = viewHolder.getView(R.id.cb_select);

        // The image load size is cut to a half, a third or a quarter of the cell depending on API
        // level, making older devices load smaller images; width and height are equal, so their
        // order doesn't matter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //noinspection SuspiciousNameCombination
            ivPicture.setWidthAndHeight(itemHeight / 2, itemWidth / 2);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ivPicture.setWidthAndHeight(itemHeight / 3, itemWidth / 3);
        } else {
            ivPicture.setWidthAndHeight(itemHeight / 4, itemWidth / 4);
        }

        // The listener is set again on every bind so it always refers to this row's current
        // Picture and checkbox.
        viewHolder.itemView.setOnClickListener(v -> {
            if (!data.isSelect()) {
                // The count is rebuilt from all items before a selection, so it stays correct
                // after rebinding or data changes.
                selectedCount = 0;
                for (int i = 0; i < getData().size(); i++) {
                    if (getData().get(i).isSelect()) {
                        selectedCount++;
                    }
                }
            }

            // the limit only applies to selecting, deselecting is always allowed
            if (data.isSelect() || selectedCount < maxSelect) {
                data.setSelect(!data.isSelect());
                cb_select.setChecked(data.isSelect());
                // Rebinds the row so its checkbox matches the toggled state.
                notifyItemChanged(viewHolder.getAdapterPosition());
            }
        });
        cb_select.setChecked(data.isSelect());
        ivPicture.setData(data.getContentImage());
    }
}
