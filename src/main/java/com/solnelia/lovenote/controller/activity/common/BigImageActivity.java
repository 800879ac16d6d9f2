/*
 * Shows one or more images full screen in a ViewPager, one page per image, and closes when the
 * image is tapped. Every static entry point funnels into the private open, which packs the image
 * list, start position, display type and optional wallpaper ids into the Intent. initData reads
 * them back, feeds the list to BigImagePagerAdapter and keeps the "n/total" counter in step with
 * paging. When ids came along, a button sends the current page's id to the server and, on success,
 * broadcasts that page's image over EventBus.
 */
package com.solnelia.lovenote.controller.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.viewpager.widget.ViewPager;

import com.solnelia.base.view.StatusBarUtil;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.adapter.common.BigImagePagerAdapter;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.WallPaper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 大图：一页一张图，点图关闭。类型见 BigImagePagerAdapter：0 网络地址，1/3 本地文件，2 已保存路径，
 * 4 经 Glide 加载；带壁纸 id 打开时可把当前图设为壁纸
 */
public class BigImageActivity extends BaseActivity<BigImageActivity> {

    /**
     * Display types travel as the "type" extra and go straight to BigImagePagerAdapter, which
     * decides how each string is loaded; TYPE_URL is the fallback when the extra is missing.
     */
    private static final int TYPE_URL = 0;
    private static final int TYPE_FILE = 1;
    private static final int TYPE_PATH = 2;
    private static final int TYPE_FILE_NEW = 3;
    private static final int TYPE_WALL_PAPER = 4;

    private ViewPager vpImage;
    private TextView tvIndex;
    private TextView tvSetWallPaper;
    private BigImagePagerAdapter adapter;
    /**
     * Wallpaper ids read from the Intent and matched to the image list by index; null whenever the
     * screen was opened by any entry point other than goActivityByList.
     */
    private ArrayList<Integer> wallPaperIds;

    public static void start(Activity activity, String url, View view) {
        open(activity, TYPE_URL, single(url), 0, view, null);
    }

    public static void start(Activity activity, ArrayList<String> urls, int position, View view) {
        open(activity, TYPE_URL, urls, position, view, null);
    }

    public static void startWithFile(Activity activity, String file, View view) {
        open(activity, TYPE_FILE, single(file), 0, view, null);
    }

    public static void startWithPath(Activity activity, String path, View view) {
        open(activity, TYPE_PATH, single(path), 0, view, null);
    }

    public static void startWithList(Activity activity, ArrayList<String> urls, int position, View view) {
        open(activity, TYPE_URL, urls, position, view, null);
    }

    public static void startWithImages(Activity activity, ArrayList<String> urls, int position, View view) {
        open(activity, TYPE_URL, urls, position, view, null);
    }

    public static void startFile(Activity activity, String file, View view) {
        open(activity, TYPE_FILE_NEW, single(file), 0, view, null);
    }

    public static void open(Activity activity, String url, View view) {
        open(activity, TYPE_URL, single(url), 0, view, null);
    }

    public static void goActivity(Activity activity, String url, View view) {
        open(activity, TYPE_URL, single(url), 0, view, null);
    }

    /**
     * 系统壁纸：ids 与 urls 一一对应
     */
    public static void goActivityByList(Activity activity, ArrayList<String> urls, int position, View view, ArrayList<Integer> ids) {
        // This is the only entry point that passes ids, so only here does the set-wallpaper button
        // appear.
        open(activity, TYPE_WALL_PAPER, urls, position, view, ids);
    }

    private static ArrayList<String> single(String one) {
        ArrayList<String> list = new ArrayList<>();
        list.add(one);
        return list;
    }

    /**
     * 有点击的图片时从它放大打开
     */
    private static void open(Activity activity, int type, ArrayList<String> images, int position, View view, ArrayList<Integer> ids) {
        // A null activity or an empty list opens nothing, so the pager never starts without a
        // page.
        if (activity == null || images == null || images.isEmpty()) return;
        Intent intent = new Intent(activity, BigImageActivity.class);
        intent.putExtra("type", type);
        intent.putStringArrayListExtra("images", images);
        intent.putExtra("position", position);
        // ids may be null; the extra then reads back as null and initData hides the button.
        intent.putIntegerArrayListExtra("ids", ids);
        if (view == null) {
            activity.startActivity(intent);
        } else {
            // The new screen scales up from the clicked view's own bounds, offset 0,0 with its
            // width and height, so it seems to grow out of the thumbnail.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
            activity.startActivity(intent, options.toBundle());
        }
    }

    @Override
    protected int getLayoutId(Intent intent) {
        StatusBarUtil.setStatusBarTransparent(activity);
        return R.layout.activity_big_image;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        vpImage = findViewById(R.id.vpImage);
        tvIndex = findViewById(R.id.tvIndex);
        tvSetWallPaper = findViewById(R.id.tvSetWallPaper);
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        List<String> images = intent.getStringArrayListExtra("images");
        int position = intent.getIntExtra("position", 0);
        wallPaperIds = intent.getIntegerArrayListExtra("ids");
        // The adapter's tap callback ignores the view and coordinates and just closes the screen.
        adapter = new BigImagePagerAdapter(activity, intent.getIntExtra("type", TYPE_URL), (iv, x, y) -> finish());
        vpImage.setAdapter(adapter);
        // Data is set before the start position is checked, because the clamp below relies on
        // getCount reflecting this list.
        adapter.setData(images);
        vpImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Out-of-range start positions fall back to the first page; for example, position 5 with 3
        // images gives 0.
        if (position < 0 || position >= adapter.getCount()) position = 0;
        vpImage.setCurrentItem(position, false);
        // When the start page is 0 the pager reports no change, so the counter is set here
        // directly.
        showIndex(position);
        tvSetWallPaper.setVisibility(wallPaperIds == null ? View.GONE : View.VISIBLE);
        // The page is read at click time, so the id always matches the image now on screen.
        tvSetWallPaper.setOnClickListener(v -> setWallPaper(vpImage.getCurrentItem()));
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
    }

    private void showIndex(int position) {
        // 只有一张时不显示 1/1
        tvIndex.setVisibility(adapter.getCount() > 1 ? View.VISIBLE : View.GONE);
        // Positions are zero-based, so page index 2 of 5 reads "3/5".
        tvIndex.setText((position + 1) + "/" + adapter.getCount());
    }

    /**
     * 把当前的系统壁纸设为壁纸，成功后通知壁纸已变
     */
    private void setWallPaper(int position) {
        // Guards a pager without ids and a page past the id list, such as 4 images with 3 ids
        // while the fourth is showing.
        if (wallPaperIds == null || position >= wallPaperIds.size()) return;
        Map<String, Integer> body = new HashMap<>();
        // The request body carries a fixed setType of 1 and the id of the current page.
        body.put("setType", 1);
        body.put("id", wallPaperIds.get(position));
        Call<Result> call = new ApiClient().create(API.class).wallPaperSet(body);
        ApiClient.enqueue(call, showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                ToastUtils.show(getString(R.string.big_image_wall_paper_set));
                WallPaper wallPaper = new WallPaper();
                List<String> contentImageList = new ArrayList<>();
                // The broadcast WallPaper carries only the current page's image string, read from
                // the adapter at the same position as the id.
                contentImageList.add(adapter.getData().get(position));
                wallPaper.setContentImageList(contentImageList);
                // Listeners receive event code 3100 with that one-image WallPaper.
                EventBus.postMessage(new EventBus.EventMessage<>(3100, wallPaper));
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                // On failure the server's message is shown as is.
                ToastUtils.show(msg);
            }
        });
        addResultObserver(call);
    }

}
