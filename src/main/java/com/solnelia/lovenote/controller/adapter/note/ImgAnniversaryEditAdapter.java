/*
 * Shows anniversary-edit images as a square grid where the first savedCount entries count as
 * already saved and the rest as newly picked; each entry can be enlarged, or deleted after a
 * confirmation. convert picks a loader for each entry, the fork icon leads through
 * confirmDeleteImage to removeImage, and addImage and addImages append entries. getSavedImages and
 * getNewImages split the data at savedCount. savedCount and hasAddButton are shared by these
 * methods, so removals and appends check them before changing the list.
 */
package com.solnelia.lovenote.controller.adapter.note;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.base.common.ConvertUtils;
import com.solnelia.base.common.FileUtils;
import com.solnelia.base.view.ScreenUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.common.BigImageActivity;
import com.solnelia.lovenote.controller.activity.note.EditAnniveraryActivity;
import com.solnelia.lovenote.dialog.helper.DialogUtils;
import com.solnelia.lovenote.view.FrescoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImgAnniversaryEditAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final FragmentActivity activity;
    /**
     * Boundary between saved and new entries: indexes below it are saved, indexes at or above it
     * are new.
     */
    private int savedCount;
    private int maxCount;
    private boolean hasAddButton;
    private boolean addEnabled;
    private final int cellSize;
    private final int thumbSize;
    private ChangeListener changeListener;

    public ImgAnniversaryEditAdapter(FragmentActivity activity, int colCount, int maxCount) {
        super(R.layout.list_item_img_suqare_edit);
        this.activity = activity;
        float width = ScreenUtils.getScreenWidth(activity);
        int padding = ConvertUtils.dp2px(10.0F);
        // Screen width minus one outer padding and one padding per column, split evenly; for
        // example 1080 px width, 30 px padding and 3 columns give (1080 - 30 - 90) / 3 = 320.
        this.cellSize = (int) ((width - padding - padding * colCount) / colCount);
        this.thumbSize = this.cellSize;
        savedCount = 0;
        this.maxCount = maxCount;
        hasAddButton = false;
        addEnabled = true;
    }

    @Override
    protected void convert(BaseViewHolder holder, String entity) {
        int index = holder.getLayoutPosition();
        FrescoView ivShow = holder.getView(R.id.ivShow);
        ImageView ivAdd = holder.getView(R.id.ivAdd);
        ivShow.setVisibility(View.VISIBLE);
        ivAdd.setVisibility(View.GONE);
        // The view is given half the cell for both sizes (160 x 160 for a 320 cell), while its
        // layout height below is set to the full cell.
        ivShow.setWidthAndHeight(thumbSize / 2, cellSize / 2);
        FrameLayout.LayoutParams paramsShow = (FrameLayout.LayoutParams)
                ivShow.getLayoutParams();
        paramsShow.height = cellSize;
        ivShow.setLayoutParams(paramsShow);

        if (index < savedCount) { // 已经保存
            ivShow.setOnClickListener(v ->
                    BigImageActivity.start(this.activity, entity, v));
            ivShow.setData(entity);
        } else {
            // A new entry that is an existing file is loaded and enlarged as a file; otherwise it
            // is handled the same way as a saved entry.
            if (!new File(entity).exists()) {
                ivShow.setOnClickListener(v ->
                        BigImageActivity.start(this.activity, entity, v));
                ivShow.setData(entity);
            } else {
                ivShow.setOnClickListener(v ->
                        BigImageActivity.startFile(this.activity, entity, v));
                ivShow.setDataFile(FileUtils.getFile(entity));
            }
        }
        holder.setVisible(R.id.iv_fork, true);
        holder.getView(R.id.iv_fork).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not at bind time, so a row shifted
                // by an earlier removal deletes the right entry.
                confirmDeleteImage(holder.getLayoutPosition());
            }
        });
    }

    private void confirmDeleteImage(final int index) {
        DialogUtils.initDialogStyle(DialogUtils.createMaterialDialogBuilder(activity)
                .canceledOnTouchOutside(true).cancelable(true)
                .content(R.string.confirm_delete_this_image)
                .positiveText(R.string.confirm_no_wrong)
                .negativeText(R.string.i_think_again)
                .onPositive((dialog, which) -> removeImage(index))
                .build());
    }

    private void removeImage(int index) {
        int count = getData().size();
        if (index < 0 || index >= count) return;
        // Keeps the saved prefix aligned, so getSavedImages and getNewImages still split at the
        // right place.
        if (index < savedCount) savedCount--;
        if (hasAddButton) {
            hasAddButton = false;
            // The trailing entry is removed first; removing a later item does not shift the index
            // of an earlier one.
            remove(count - 1);
        }
        remove(index);
        // Once the list is empty, the photo and video selection states of the editing screen are
        // reset; mContext has to be an EditAnniveraryActivity for this cast.
        if (getData().size() == 0) {
            ((EditAnniveraryActivity) mContext).updatePhotoSelectState(true, false);
            ((EditAnniveraryActivity) mContext).updateVideoSelectState(true, false);
        }
    }

    public void addImage(String path) {
        // Paths that are not existing files are ignored.
        if (!FileUtils.isFileExists(path)) return;
        if (hasAddButton) {
            hasAddButton = false;
            remove(getData().size() - 1);
        }
        addData(path);
    }

    public void addImages(List<String> paths) {
        if (paths == null || paths.size() <= 0) return;
        if (hasAddButton) {
            hasAddButton = false;
            remove(getData().size() - 1);
        }
        addData(paths);
    }

    public List<String> getNewImages() {
        List<String> data = getData();
        int totalCount = data.size();
        if (hasAddButton) totalCount--;
        // For example 5 entries, savedCount 2 and no add button give subList(2, 5), three entries,
        // as a view backed by the adapter's list.
        if (totalCount <= 0 || savedCount >= totalCount) return new ArrayList<>();
        return data.subList(savedCount, totalCount);
    }

    public List<String> getSavedImages() {
        if (savedCount <= 0) return new ArrayList<>();
        return getData().subList(0, savedCount);
    }

    public void setAddEnabled(boolean addEnabled) {
        this.addEnabled = addEnabled;
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public interface ChangeListener {
        void onChanged();
    }
}
