/*
 * Binds Picture entries to a two-column grid item. Each row loads its image through FrescoView,
 * sizes the view from the loaded image's aspect ratio, and tints the bottom bar with a colour
 * taken from the bitmap. A mode flag, flipped by toggleMode, decides whether the time and address
 * lines are shown. Tapping an image opens BigImageActivity over every non-empty image URL in the
 * list. confirmDelete asks the user first; deletePicture then calls the server and reports success
 * through EventBus.
 */
package com.solnelia.lovenote.controller.adapter.note;

import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.imagepipeline.image.ImageInfo;
import com.solnelia.base.common.ConvertUtils;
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
import com.solnelia.lovenote.model.entity.Picture;
import com.solnelia.lovenote.view.FrescoView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PictureAdapter extends BaseQuickAdapter<Picture, BaseViewHolder> {
    // ----- 模式
    private static final int MODE_NORMAL = 0;// 正常
    private static final int MODE_DETAIL = 1; // 图文
    // ----- 数据
    private final BaseActivity activity;
    /**
     * Width of one of two columns: half the screen width minus 5 dp on each side. With a 1080 px
     * screen and dp2px(5) = 15, that is 540 - 30 = 510 px.
     */
    private final int columnWidth;
    private final int imageWidth;
    /**
     * Lower bound for the computed view height, so a very wide image never yields a row shorter
     * than 100 dp.
     */
    private final int minHeight;
    /**
     * Theme background colour. The bottom bar uses it when no palette colour is found or the
     * bitmap fails to load.
     */
    private final int defaultBgColor;
    // ----- 视图
    private int mode;// 显示模式

    public PictureAdapter(BaseActivity activity) {
        super(R.layout.list_item_picture);
        this.activity = activity;
        this.mode = MODE_NORMAL;
        this.columnWidth = (int) (ScreenUtils.getScreenWidth(activity) / 2f) - ConvertUtils.dp2px(5) * 2;
        this.imageWidth = columnWidth;
        this.minHeight = ConvertUtils.dp2px(100);
        this.defaultBgColor = ContextCompat.getColor(activity, ThemeUtils.getBackgroundColorRes(activity));
    }

    /**
     * Sends the delete request for the item at position and shows a wait dialog while it runs. On
     * success it only posts event 4092 carrying the picture. The adapter does not remove the row
     * itself, so the list changes only through whoever handles that event. On failure everything
     * stays as it was.
     */
    private void deletePicture(int position) {
        final Picture picture = getItem(position);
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
     * Gathers image URLs in list order for the full-screen viewer. Null input, null entries and
     * entries with an empty image are skipped, so the result can be shorter than the list. It is
     * an empty list rather than null when nothing qualifies.
     */
    public static ArrayList<String> collectImageUrls(List<Picture> pictures) {
        ArrayList<String> urls = new ArrayList<>();
        if (pictures != null && pictures.size() > 0) {
            for (Picture pic : pictures) {
                if (pic != null && !StringUtils.isEmpty(pic.getContentImage())) {
                    urls.add(pic.getContentImage());
                }
            }
        }
        return urls;
    }

    @Override
    protected void convert(BaseViewHolder holder, Picture item) {
        final String timeStr = TimeUtils.formatDateTime(item.getHappenAt());
        final String address = item.getAddress();
        final String urlStr = item.getContentImage();
        // In MODE_DETAIL the time is always shown, while the divider and address appear only when
        // an address exists. In normal mode all three are hidden. Both branches set every
        // visibility because row views are reused between items.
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
        // Passes a fraction of the column width to FrescoView depending on API level: half on O
        // and above, a third on N, a quarter below that. With a 510 px column this gives 255, 170
        // or 127 px. Both arguments are equal because imageWidth equals columnWidth.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            frescoView.setWidthAndHeight(imageWidth / 2, columnWidth / 2);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            frescoView.setWidthAndHeight(imageWidth / 3, columnWidth / 3);
        } else {
            frescoView.setWidthAndHeight(imageWidth / 4, columnWidth / 4);
        }
        // Palette generation runs asynchronously. Its callback writes the bottom bar background on
        // this holder once the colour is known.
        frescoView.setBitmapListener(new FrescoView.BitmapListener() {
            @Override
            public void onBitmapReady(FrescoView view, Bitmap bitmap) {
                Palette.Builder pb = Palette.from(bitmap);
                // Prefer palette.getVibrantSwatch(), then palette.getMutedSwatch(). With neither, the colour stays 0.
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
                    // Zero marks that no swatch was found, so the theme background is used
                    // instead.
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
        frescoView.setLoadListener(new FrescoView.LoadListener() {
            @Override
            public void onLoadSuccess(FrescoView view, ImageInfo imageInfo) {
                // Scales the view height to the image's aspect ratio at the fixed column width,
                // then raises it to minHeight if needed. A 1000x1500 image gives 1.5 x 510 = 765
                // px. A 2000x200 image gives 51 px, which is lifted to the 100 dp floor.
                float imageW = imageInfo.getWidth();
                float imageH = imageInfo.getHeight();
                float imageRatio = imageH / imageW;
                int height = (int) (imageRatio * imageWidth);
                height = height < minHeight ? minHeight : height;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                params.height = height;
                view.setLayoutParams(params);
            }

            @Override
            public void onLoadFailure(FrescoView view) {
            }
        });
        // Collects the URLs at tap time rather than bind time, so the viewer sees the current
        // list. The holder's layout position is passed as the starting index.
        frescoView.setOnClickListener(view -> {
            ArrayList<String> urls = collectImageUrls(getData());
            int currPosition = holder.getLayoutPosition();
            BigImageActivity.startWithImages(activity, urls, currPosition, view);
        });
        frescoView.setData(urlStr);
        // Registers the address text as a child click target. Taps on it go to the adapter's
        // item-child click listener, not to the image handler.
        holder.addOnClickListener(R.id.tvAddress);
    }

    /**
     * Opens the map screen at the item's stored longitude and latitude, titled with its address.
     */
    public void showMap(int position) {
        Picture item = getItem(position);
        String title = item.getAddress();
        double lng = item.getLongitude();
        double lat = item.getLatitude();
        MapShowActivity.openAddress(activity, title, lng, lat);
    }

    /**
     * Shows a cancelable confirmation dialog. Only the positive button reaches deletePicture,
     * using the position captured when the dialog was opened.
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
     * Switches between normal and detail mode and rebinds every row, since convert reads mode on
     * each bind.
     */
    public void toggleMode() {
        mode = mode == MODE_DETAIL ? MODE_NORMAL : MODE_DETAIL;
        notifyDataSetChanged();
    }

}
