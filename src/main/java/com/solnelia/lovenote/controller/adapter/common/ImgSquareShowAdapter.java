/*
 * Backs a read-only square image grid that can be cut down to its first few images. setLimit reads
 * the current data, so it must be called after the data is set. It keeps a copy of the full list,
 * shows only the first limit entries, and marks the last shown cell with an overlay giving the
 * total. Tapping any cell opens the big-image viewer over the full list at that position.
 */
package com.solnelia.lovenote.controller.adapter.common;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.base.common.ConvertUtils;
import com.solnelia.base.view.ScreenUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.common.BigImageActivity;
import com.solnelia.lovenote.view.FrescoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ImgSquareShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final FragmentActivity activity;
    private final int itemSize;
    private final int itemSizeCopy;
    /**
     * -1 means no limit; otherwise it is the number of cells shown, and the overlay appears on
     * cell limitPosition - 1.
     */
    private int limitPosition;
    private int totalCount;
    /**
     * The untruncated list while a limit is active, null otherwise; clicks prefer it so the viewer
     * can page through hidden images too.
     */
    private List<String> fullData;

    public ImgSquareShowAdapter(FragmentActivity activity, int showColumn) {
        super(R.layout.list_item_img_square_show);
        this.activity = activity;
        float wScreen = ScreenUtils.getScreenWidth(activity);
        int margin = ConvertUtils.dp2px(10);
        // Same cell sizing as the edit grid: one outer margin plus one per column is removed from
        // the screen width, then the rest is divided by the column count.
        itemSize = (int) ((wScreen - margin - margin * showColumn) / showColumn);
        itemSizeCopy = itemSize;
        limitPosition = -1;
        totalCount = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        final int position = helper.getLayoutPosition();
        FrescoView show = helper.getView(R.id.ivShow);
        FrameLayout.LayoutParams paramsShow = (FrameLayout.LayoutParams) show.getLayoutParams();
        paramsShow.height = itemSize;
        show.setLayoutParams(paramsShow);
        show.setWidthAndHeight(itemSizeCopy / 2, itemSize / 2);
        show.setOnClickListener(view -> {
            List<String> list = fullData != null ? fullData : getData();
            ArrayList<String> images = new ArrayList<>(list);
            // The list handed to the viewer is a fresh copy, so the viewer never holds the
            // adapter's list.
            BigImageActivity.startWithList(activity, images, position, view);
        });
        show.setData(item);
        // With 9 images and a limit of 4, cell 3 shows the overlay with a total of 9.
        if (helper.getLayoutPosition() == limitPosition - 1) {
            helper.setVisible(R.id.llLimit, true);
            helper.setText(R.id.tvLimit, String.format(Locale.getDefault(), activity.getString(R.string.total_holder_paper), totalCount));
        } else {
            helper.setVisible(R.id.llLimit, false);
        }
    }

    public void setLimit(int limit) {
        List<String> list = getData();
        // Applies only when 0 < limit < size. Otherwise the limit is cleared, and any data already
        // truncated is not restored.
        if (limit > 0 && limit < list.size()) {
            this.limitPosition = limit;
            this.totalCount = list.size();
            this.fullData = new ArrayList<>(list);
            // The shown data is a subList view of the list read above, while fullData is an
            // independent copy.
            setNewData(list.subList(0, limitPosition));
        } else {
            this.limitPosition = -1;
            this.totalCount = 0;
            this.fullData = null;
        }
    }

}
