/*
 * Backs an editable square image grid. Images that came in through setImages are treated as
 * already-saved paths; images added later are local files, and an empty trailing entry stands for
 * the add button whenever there is room. Every mutation drops the placeholder first, changes the
 * data, then calls refreshAddItem to put the placeholder back only while the count is below
 * maxCount. oldImageCount splits the list, so getOldImages and getNewImages can return the two
 * groups separately. A long-press on an image offers deletion while the grid is editable.
 */
package com.solnelia.lovenote.controller.adapter.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.base.common.ConvertUtils;
import com.solnelia.base.common.FileUtils;
import com.solnelia.base.view.ScreenUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.common.BigImageActivity;
import com.solnelia.lovenote.dialog.helper.DialogUtils;
import com.solnelia.lovenote.view.FrescoView;

import java.util.ArrayList;
import java.util.List;

public class ImgSquareEditAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final FragmentActivity activity;
    /**
     * Side length in pixels. With a 1080px screen, a 30px margin and 3 columns it is (1080 - 30 -
     * 90) / 3 = 320.
     */
    private final int itemSize;
    private final int itemSizeCopy;

    /**
     * A value of 0 or less disables the grid entirely; refreshAddItem then empties the data.
     */
    private int maxCount;
    /**
     * Number of leading entries that came from setImages; removeItem decrements it whenever one of
     * those entries is deleted.
     */
    private int oldImageCount;
    // the trailing empty item is the "add" button placeholder
    private boolean hasAddItem;

    private boolean editable;

    private AddClickListener addClickListener;

    public ImgSquareEditAdapter(FragmentActivity activity, int showColumn, int maxCount) {
        super(R.layout.list_item_img_suqare_edit);
        this.activity = activity;
        float wScreen = ScreenUtils.getScreenWidth(activity);
        int margin = ConvertUtils.dp2px(10);
        // One outer margin plus one margin per column is taken off the screen width before
        // dividing it by the column count.
        itemSize = (int) ((wScreen - margin - margin * showColumn) / showColumn);
        itemSizeCopy = itemSize;
        oldImageCount = 0;
        this.maxCount = maxCount;
        this.hasAddItem = false;
        this.editable = true;
        refreshAddItem();
    }

    /**
     * The placeholder is counted in currentSize. With maxCount 3, two images get a placeholder (2
     * < 3), while two images plus a placeholder (3) stay unchanged.
     */
    private void refreshAddItem() {
        if (maxCount <= 0) {
            hasAddItem = false;
            setNewData(new ArrayList<>());
            return;
        }
        int currentSize = getData().size();
        if (currentSize < maxCount && !hasAddItem) {
            hasAddItem = true;
            addData("");
            return;
        }
        // Drops the placeholder once the data, placeholder included, has grown past maxCount.
        if (currentSize > maxCount && hasAddItem) {
            hasAddItem = false;
            remove(currentSize - 1);
        }
    }

    /**
     * Out-of-range positions are ignored. The placeholder is removed before the image and then
     * restored by refreshAddItem.
     */
    private void removeItem(int position) {
        int currentSize = getData().size();
        if (position < 0 || position >= currentSize) {
            return;
        }
        if (position < oldImageCount) {
            oldImageCount--;
        }
        if (hasAddItem) {
            hasAddItem = false;
            remove(currentSize - 1);
            currentSize--;
        }
        remove(position);
        refreshAddItem();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        final int position = helper.getLayoutPosition();
        final FrescoView show = helper.getView(R.id.ivShow);
        final ImageView add = helper.getView(R.id.ivAdd);

        // Only the last row can be the add button, and only while the placeholder is present.
        if (position >= getData().size() - 1 && hasAddItem) {
            add.setVisibility(View.VISIBLE);
            show.setVisibility(View.GONE);
            FrameLayout.LayoutParams paramsAdd = (FrameLayout.LayoutParams) add.getLayoutParams();
            paramsAdd.height = itemSize;
            add.setLayoutParams(paramsAdd);
            add.setOnClickListener(v -> {
                if (addClickListener != null) {
                    addClickListener.onAdd();
                }
            });
        } else {
            show.setVisibility(View.VISIBLE);
            add.setVisibility(View.GONE);
            // Images are decoded at half the cell size.
            show.setWidthAndHeight(itemSizeCopy / 2, itemSize / 2);
            FrameLayout.LayoutParams paramsShow = (FrameLayout.LayoutParams) show.getLayoutParams();
            paramsShow.height = itemSize;
            show.setLayoutParams(paramsShow);
            // Rows below oldImageCount load as paths and open through startWithPath; later rows
            // load from local files.
            if (position < oldImageCount) {
                show.setOnClickListener(v -> BigImageActivity.startWithPath(activity, item, v));
                show.setData(item);
            } else {
                show.setOnClickListener(v -> BigImageActivity.startWithFile(activity, item, v));
                show.setDataFile(FileUtils.getFile(item));
            }
            // The long-press is always consumed, but it offers deletion only while editable is
            // true.
            show.setOnLongClickListener(v -> {
                if (editable) {
                    showDeleteDialog(position);
                }
                return true;
            });
        }
    }

    private void showDeleteDialog(int position) {
        MaterialDialog.Builder builder = DialogUtils.createMaterialDialogBuilder(activity)
                .canceledOnTouchOutside(true).cancelable(true).content(R.string.confirm_delete_this_image)
                .positiveText(R.string.confirm_no_wrong).negativeText(R.string.i_think_again).onPositive((dialog, which) -> {
                    removeItem(position);
                });
        MaterialDialog dialog = builder.build();
        DialogUtils.initDialogStyle(dialog);
    }

    public void addItem(String imgPath) {
        // A path that does not exist on disk is silently ignored.
        if (!FileUtils.isFileExists(imgPath)) {
            return;
        }
        // The placeholder is dropped first so that the new image lands before it; refreshAddItem
        // then decides whether it comes back.
        if (hasAddItem) {
            hasAddItem = false;
            remove(getData().size() - 1);
        }
        addData(imgPath);
        refreshAddItem();
    }

    public void addItems(List<String> imgPaths) {
        // A null or empty list changes nothing, so the placeholder state stays as it is.
        if (imgPaths != null && imgPaths.size() > 0) {
            if (hasAddItem) {
                hasAddItem = false;
                remove(getData().size() - 1);
            }
            addData(imgPaths);
            refreshAddItem();
        }
    }

    /**
     * Returns the entries after the old images, excluding the placeholder. With 2 old images, 1
     * new one and a placeholder, this is subList(2, 3), a view backed by the adapter's data.
     */
    public List<String> getNewImages() {
        List<String> list = getData();
        int size = list.size();
        if (hasAddItem) {
            size = size - 1;
        }
        if (size > 0 && oldImageCount < size) {
            return list.subList(oldImageCount, size);
        }
        return new ArrayList<>();
    }

    /**
     * The returned subList is backed by the adapter's list, so later edits to the grid show
     * through it.
     */
    public List<String> getOldImages() {
        if (this.oldImageCount <= 0) {
            return new ArrayList<>();
        }
        return getData().subList(0, this.oldImageCount);
    }

    public void setOnAddClickListener(AddClickListener listener) {
        this.addClickListener = listener;
    }

    /**
     * Replaces all data and marks every given path as old. When there is room, the placeholder is
     * appended to the caller's own list. A null or empty argument leaves the grid unchanged.
     */
    public void setImages(List<String> imagePaths) {
        if (imagePaths != null && imagePaths.size() > 0) {
            this.oldImageCount = imagePaths.size();
            if (maxCount > imagePaths.size()) {
                hasAddItem = true;
                imagePaths.add("");
            } else {
                hasAddItem = false;
            }
            setNewData(imagePaths);
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public interface AddClickListener {
        void onAdd();
    }

}
