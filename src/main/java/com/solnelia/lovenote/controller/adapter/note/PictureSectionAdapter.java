/*
 * Shows pictures in a three-column grid grouped by day. Each day starts with a header row built by
 * convertHead and continues with item rows built by convert. makeSections turns a page of Picture
 * objects into PictureSection entries, numbering sections from 0 upward. A fresh build starts at
 * section 0, while an appended build continues from the last entry already in the adapter. Image
 * rows share the palette tinting, detail-mode toggle and delete flow of the ungrouped list, and
 * tapping an image opens BigImageActivity over all non-header image URLs.
 */
package com.solnelia.lovenote.controller.adapter.note;

import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.base.common.ConvertUtils;
import com.solnelia.base.common.DateUtils;
import com.solnelia.base.common.StringUtils;
import com.solnelia.base.view.ScreenUtils;
import com.solnelia.base.view.ThemeUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.dialog.helper.DialogUtils;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.common.BigImageActivity;
import com.solnelia.lovenote.controller.activity.common.MapShowActivity;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.engine.PictureSection;
import com.solnelia.lovenote.model.entity.Picture;
import com.solnelia.lovenote.view.FrescoView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PictureSectionAdapter extends BaseSectionQuickAdapter<PictureSection, BaseViewHolder> {
    // ----- 模式
    private static final int MODE_NORMAL = 0;// 正常
    private static final int MODE_DETAIL = 1; // 图文
    // ----- 数据
    private final BaseActivity activity;
    private final int columnWidth;
    private final int imageWidth;
    private final int defaultBgColor;
    // ----- 视图
    private int mode;// 显示模式

    public PictureSectionAdapter(BaseActivity activity) {
        // Uses one layout for picture items and a separate layout for day headers, and starts with
        // an empty data list.
        super(R.layout.list_item_picture, R.layout.list_head_section_picture, new ArrayList<>());
        this.activity = activity;
        this.mode = MODE_NORMAL;
        // Screen width less four 5 dp gaps, split into three columns. With 1080 px and dp2px(5) =
        // 15 this gives (1080 - 60) / 3 = 340 px.
        float allWidth = (float) ScreenUtils.getScreenWidth(activity) - ConvertUtils.dp2px(5) * 4;
        this.columnWidth = (int) (allWidth / 3);
        this.imageWidth = columnWidth;
        this.defaultBgColor = ContextCompat.getColor(activity, ThemeUtils.getBackgroundColorRes(activity));
    }

    /**
     * As in the ungrouped list, success posts event 4092 with the picture and leaves removing the
     * row, and any header left empty, to that event's handlers. A header's t also holds a picture,
     * so position is expected to point at an item row.
     */
    private void deletePicture(int position) {
        PictureSection section = getItem(position);
        final Picture picture = section.t;
        Call<Result> call = new ApiClient().create(API.class).notePictureDel(picture.getId());
        ApiClient.enqueue(call, activity.showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                EventBus.postMessage(new EventBus.EventMessage<>(4092, picture));
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
            }
        });
        activity.addResultObserver(call);
    }

    /**
     * Builds sections for a page appended after the adapter's current data. It reads getData() to
     * continue from the last existing entry, so it must run before the new entries are added. Each
     * new day yields a header plus an item row that hold the same picture. A picture on the same
     * day as the previous one yields only an item row with the same section number. Null pictures
     * are skipped.
     */
    private List<PictureSection> makeSectionsAppended(List<Picture> data) {
        List<PictureSection> list = new ArrayList<>();
        if (data == null || data.size() <= 0) {
            return list;
        }
        PictureSection last = null;
        int index;
        for (index = 0; index < data.size(); index++) {
            Picture picture = data.get(index);
            if (picture == null) {
                continue;
            }
            // True for the first non-null picture in the page, because nothing has been added to
            // list yet. This is where the page is linked to the existing data.
            if (index <= 0 || list.size() <= 0) {
                List<PictureSection> old = getData();
                // Nothing is loaded yet, so the page opens section 0 with its own header.
                if (old.size() <= 0) {
                    last = new PictureSection(true, "");
                    last.t = picture;
                    last.setSection(0);
                    list.add(last);
                    PictureSection row = new PictureSection(false, "");
                    row.t = picture;
                    row.setSection(0);
                    list.add(row);
                } else {
                    // Compares against the last existing entry, which carries a picture whether it
                    // is a header or an item. Example: the existing data ends in section 2 on some
                    // day. A new picture on the next day gets a header and a row in section 3,
                    // while one on the same day gets just a row in section 2.
                    last = old.get(old.size() - 1);
                    int section = last.getSection();
                    if (!DateUtils.isSameDay(TimeUtils.toMillis(last.t.getHappenAt()), TimeUtils.toMillis(picture.getHappenAt()))) {
                        last = new PictureSection(true, "");
                        last.t = picture;
                        last.setSection(section + 1);
                        list.add(last);
                        PictureSection c = new PictureSection(false, "");
                        c.t = picture;
                        c.setSection(section + 1);
                        list.add(c);
                    } else {
                        PictureSection c = new PictureSection(false, "");
                        c.t = picture;
                        c.setSection(section);
                        list.add(c);
                    }
                }
                continue;
            }
            // For later pictures, last is the most recent header created here. If the page has not
            // yet changed day, it is still the existing tail entry, so each comparison is against
            // the current day.
            int section = last.getSection();
            if (!DateUtils.isSameDay(TimeUtils.toMillis(last.t.getHappenAt()), TimeUtils.toMillis(picture.getHappenAt()))) {
                last = new PictureSection(true, "");
                last.t = picture;
                last.setSection(section + 1);
                list.add(last);
                PictureSection c = new PictureSection(false, "");
                c.t = picture;
                c.setSection(section + 1);
                list.add(c);
            } else {
                PictureSection c = new PictureSection(false, "");
                c.t = picture;
                c.setSection(section);
                list.add(c);
            }
        }
        return list;
    }

    /**
     * Same grouping as the appended build, but it ignores existing data: the first non-null
     * picture always opens section 0. Pictures on days A, A, B produce header(0), row(0), row(0),
     * header(1), row(1).
     */
    private List<PictureSection> makeSectionsFresh(List<Picture> data) {
        List<PictureSection> list = new ArrayList<>();
        if (data == null || data.size() <= 0) {
            return list;
        }
        PictureSection last = null;
        for (int index = 0; index < data.size(); index++) {
            Picture picture = data.get(index);
            if (picture == null) {
                continue;
            }
            if (index <= 0 || list.size() <= 0) {
                last = new PictureSection(true, "");
                last.t = picture;
                last.setSection(0);
                list.add(last);
                PictureSection c = new PictureSection(false, "");
                c.t = picture;
                c.setSection(0);
                list.add(c);
                continue;
            }
            int section = last.getSection();
            if (!DateUtils.isSameDay(TimeUtils.toMillis(last.t.getHappenAt()), TimeUtils.toMillis(picture.getHappenAt()))) {
                last = new PictureSection(true, "");
                last.t = picture;
                last.setSection(section + 1);
                list.add(last);
                PictureSection c = new PictureSection(false, "");
                c.t = picture;
                c.setSection(section + 1);
                list.add(c);
            } else {
                PictureSection c = new PictureSection(false, "");
                c.t = picture;
                c.setSection(section);
                list.add(c);
            }
        }
        return list;
    }

    /**
     * Walks the adapter's entries in order and skips headers, null entries and pictures without an
     * image. Headers therefore add nothing to the URL list, even though they hold a picture.
     */
    private ArrayList<String> collectImageUrls() {
        ArrayList<String> urls = new ArrayList<>();
        List<PictureSection> list = getData();
        if (list.size() <= 0) {
            return urls;
        }
        for (PictureSection pictureSection : list) {
            if (pictureSection == null || pictureSection.isHeader) {
                continue;
            }
            Picture picture = pictureSection.t;
            if (picture != null && !StringUtils.isEmpty(picture.getContentImage())) {
                urls.add(picture.getContentImage());
            }
        }
        return urls;
    }

    @Override
    protected void convert(BaseViewHolder holder, PictureSection item) {
        Picture picture = item.t;
        // Only the time of day is shown on the item, since the header above it carries the date.
        final String timeStr = DateUtils.format(TimeUtils.toMillis(picture.getHappenAt()), "HH:mm");
        final String address = picture.getAddress();
        final String urlStr = picture.getContentImage();
        if (mode != MODE_DETAIL) {
            holder.setVisible(R.id.tvHappenAt, false);
            holder.setVisible(R.id.vLine, false);
            holder.setVisible(R.id.tvAddress, false);
        } else {
            holder.setVisible(R.id.tvHappenAt, true);
            holder.setVisible(R.id.vLine, !StringUtils.isEmpty(address));
            holder.setVisible(R.id.tvAddress, !StringUtils.isEmpty(address));
            holder.setText(R.id.tvHappenAt, timeStr);
            holder.setText(R.id.tvAddress, address);
        }
        FrescoView frescoView = holder.getView(R.id.ivPicture);
        // Same API-level scaling as the ungrouped list: a 340 px column gives 170, 113 or 85 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            frescoView.setWidthAndHeight(imageWidth / 2, columnWidth / 2);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            frescoView.setWidthAndHeight(imageWidth / 3, columnWidth / 3);
        } else {
            frescoView.setWidthAndHeight(imageWidth / 4, columnWidth / 4);
        }
        // Tints the bottom bar asynchronously, trying the vibrant swatch first and then the muted
        // one. A result of zero falls back to the theme background.
        frescoView.setBitmapListener(new FrescoView.BitmapListener() {
            @Override
            public void onBitmapReady(FrescoView view, Bitmap bitmap) {
                Palette.Builder pb = Palette.from(bitmap);
                pb.generate(palette -> {
                    Palette.Swatch swatch = palette.getVibrantSwatch();
                    int color;
                    if (swatch != null) {
                        color = swatch.getRgb();
                    } else {
                        swatch = palette.getMutedSwatch();
                        if (swatch != null) {
                            color = swatch.getRgb();
                        } else {
                            color = 0;
                        }
                    }
                    if (color != 0) {
                        // 带透明度的png,图片底色要设置到那个布局上
                        holder.setBackgroundColor(R.id.llBottom, color);
                    } else {
                        holder.setBackgroundColor(R.id.llBottom, defaultBgColor);
                    }
                });
            }

            @Override
            public void onBitmapFailed(FrescoView view) {
                holder.setBackgroundColor(R.id.llBottom, defaultBgColor);
            }
        });
        frescoView.setOnClickListener(view -> {
            ArrayList<String> urls = collectImageUrls();
            if (urls.size() > 0) {// 有图片的情况,点进图片查看视图
                int currPosition = holder.getLayoutPosition();
                // Turns the adapter position into an index among non-header entries. Sections
                // start at 0, so an item in section s has s + 1 headers above it. Example:
                // header(0), row, row, header(1), row; the row at position 4 in section 1 gives 4
                // - 1 - 1 = 2.
                int realIndex = currPosition - getItem(currPosition).getSection() - 1;
                // A negative index, or one above urls.size(), is replaced by 0.
                realIndex = realIndex < 0 || realIndex > urls.size() ? 0 : realIndex;
                BigImageActivity.startWithImages(activity, urls, realIndex, view);
            }
        });
        frescoView.setData(urlStr);
        // Sends taps on the address text to the adapter's item-child click listener.
        holder.addOnClickListener(R.id.tvAddress);
    }

    @Override
    protected void convertHead(BaseViewHolder holder, PictureSection item) {
        Picture picture = item.t;
        String timeStr = DateUtils.format(TimeUtils.toMillis(picture.getHappenAt()), "yyyy-MM-dd");
        holder.setText(R.id.tvHappenAt, timeStr);
    }

    /**
     * With fresh set to true, sections are numbered from 0 and the current data is ignored.
     * Otherwise numbering continues from the adapter's last entry. In both cases the returned list
     * is not added to the adapter here.
     */
    public List<PictureSection> makeSections(boolean fresh, List<Picture> pictures) {
        return fresh ? makeSectionsFresh(pictures) : makeSectionsAppended(pictures);
    }

    /**
     * Reads the coordinates from the entry's picture. On a header row that is the day's first
     * picture.
     */
    public void showMap(int position) {
        Picture picture = getItem(position).t;
        String title = picture.getAddress();
        double lng = picture.getLongitude();
        double lat = picture.getLatitude();
        MapShowActivity.openAddress(activity, title, lng, lat);
    }

    /**
     * Only the positive button of this cancelable dialog reaches deletePicture, using the position
     * captured when the dialog was opened.
     */
    public void confirmDelete(int position) {
        DialogUtils.initDialogStyle(DialogUtils.createMaterialDialogBuilder(activity)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .content(R.string.confirm_delete_this_note)
                .positiveText(R.string.confirm_no_wrong)
                .negativeText(R.string.i_think_again)
                .onPositive(((dialog, action) -> deletePicture(position)))
                .build());
    }

    /**
     * Switches the mode and rebinds all rows, since convert reads mode on every bind.
     */
    public void toggleMode() {
        mode = mode == MODE_DETAIL ? MODE_NORMAL : MODE_DETAIL;
        notifyDataSetChanged();
    }

}
