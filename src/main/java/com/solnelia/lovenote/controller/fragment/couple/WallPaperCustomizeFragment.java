/*
 * Lets a couple manage their own wallpaper images in a three-column grid with a trailing "" add
 * cell while fewer than nine images are shown. A refresh loads the wallpaper from the server into
 * UserSession and the grid. Adding runs pickImage, then onActivityResult, which sends non-gif
 * images to a crop step, then compressAndUpload and uploadImage, which appends the URL and sends
 * the whole wallpaper back. The apply button sends applyWallPaper. Upload and apply post event
 * 3100 with the resulting wallpaper, and tempFile holds the crop output between these steps.
 */
package com.solnelia.lovenote.controller.fragment.couple;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.solnelia.base.common.FileUtils;
import com.solnelia.base.common.StringUtils;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.component.IntentUtils;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.fragment.base.BaseFragment;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.core.media.ImagePicker;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.core.AvatarUtils;
import com.solnelia.lovenote.core.CacheDirs;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.dialog.callback.TextInputListener;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.more.VipActivity;
import com.solnelia.lovenote.controller.adapter.couple.WallPaperAdapter;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.WallPaper;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;
import com.solnelia.lovenote.view.RoundTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class WallPaperCustomizeFragment extends BaseFragment implements TextInputListener {

    @BindView(R.id.srl)
    GSwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rtv_apply_wallpaper)
    RoundTextView rtvApplyWallpaper;

    /**
     * Crop output file; it is deleted after compression, when a result is cancelled, and in
     * clearData.
     */
    private File tempFile;
    private RecyclerViewHelper listBuilder;
    private WallPaperAdapter adapter;
    /**
     * List last handed to the grid, including the trailing "" add cell when fewer than nine images
     * are shown.
     */
    private List<String> imageList;


    /**
     * Sends setType 2 with a wait dialog; on success it replaces the session's wallpaper with one
     * holding only the images now in the grid and posts event 3100.
     */
    private void applyWallPaper() {
        Map<String, Integer> body = new HashMap<>();
        body.put("setType", 2);
        ApiClient client = new ApiClient();
        API api = client.create(API.class);
        Call<Result> call = api.wallPaperSet(body);
        ApiClient.ApiCallback<Result.Data> callback = new ApiClient.ApiCallback<Result.Data>() {

            @Override
            public void onSuccess(int code, String message, Result.Data data) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                WallPaper wallPaper = new WallPaper();
                // A copy of the shown grid without the "" add cell, which stays in the grid.
                List<String> contentImageList = new ArrayList<>(adapter.getData());
                Iterator<String> iter = contentImageList.iterator();
                while (iter.hasNext()) {
                    String s = iter.next();
                    if (TextUtils.isEmpty(s)) {
                        iter.remove();
                    }
                }
                // Only the image list is set on this new WallPaper before it replaces the
                // session's copy.
                wallPaper.setContentImageList(contentImageList);
                // 记录
                UserSession.setWallPaper(wallPaper);
                // 通知
                EventBus.postMessage(new EventBus.EventMessage<>(3100, wallPaper));
            }

            @Override
            public void onFailure(int code, String message, Result.Data data) {
            }
        };
        // The cast needs the host activity to be a BaseActivity, which supplies the wait dialog
        // shown during the call.
        ApiClient.enqueue(call, ((BaseActivity) getActivity()).showWaitDialog(true), callback);
        addSubscription(call);
    }

    private void pickImage() {
        if (listBuilder == null) return;
        // The limit counts the images stored in the session, not the grid cells: with a VIP
        // allowance of 3 and 3 stored images the VIP page opens instead of the picker, and a null
        // list skips the check.
        int wallPaperCount = UserSession.getVip().getWallPaperCount();
        List<String> contentImageList = UserSession.getWallPaper().getContentImageList();
        if (contentImageList != null && contentImageList.size() >= wallPaperCount) {
            VipActivity.goActivity(activity);
            return;
        }
        // One image is requested; the result arrives in onActivityResult with
        // ImagePicker.REQUEST_IMAGE.
        ImagePicker.pickImages(activity, 1, true);
    }

    private void uploadImage(String filePath) {
        // The URL is appended to the session's own list before the request, and the whole
        // wallpaper is sent to coupleWallPaperUpdate.
        WallPaper wallPaper = UserSession.getWallPaper();
        if (wallPaper.getContentImageList() == null) {
            wallPaper.setContentImageList(new ArrayList<>());
        }
        wallPaper.getContentImageList().add(filePath);
        // 同步到服务器
        ApiClient client = new ApiClient();
        API api = client.create(API.class);
        Call<Result> call = api.coupleWallPaperUpdate(wallPaper);
        ApiClient.ApiCallback<Result.Data> callback = new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String message, Result.Data data) {
                // 本地持久化
                WallPaper wallPaper = data.getWallPaper();
                // A reply without a wallpaper is stored as an empty one, so the session always
                // holds an object.
                if (wallPaper == null) wallPaper = new WallPaper();
                UserSession.setWallPaper(wallPaper);
                // 显示
                if (listBuilder == null) return;
                imageList = wallPaper.getContentImageList();
                if (imageList == null) {
                    imageList = new ArrayList<>();
                }
                // Nine images fill the grid with no add cell; zero images leave only the "" add
                // cell and hide apply; otherwise, for example, 4 images become 5 cells, the last
                // being the add cell.
                if (imageList.size() == 9) {
                    rtvApplyWallpaper.setVisibility(View.VISIBLE);
                } else if (imageList.size() == 0) {
                    imageList.add("");
                    rtvApplyWallpaper.setVisibility(View.GONE);
                } else {
                    rtvApplyWallpaper.setVisibility(View.VISIBLE);
                    imageList.add("");
                }
                listBuilder.showDataPaged(data.getShow(), imageList, false);
                // 通知
                EventBus.postMessage(new EventBus.EventMessage<>(3100, wallPaper));
            }

            @Override
            public void onFailure(int code, String message, Result.Data data) {
            }
        };
        ApiClient.enqueue(call, ((BaseActivity) getActivity()).showWaitDialog(true), callback);
        addSubscription(call);
    }

    public static WallPaperCustomizeFragment newFragment() {
        Bundle args = new Bundle();
        return createFragment(WallPaperCustomizeFragment.class, args);
    }

    /**
     * Used for both the crop result and a picked gif; when the given file is reported missing, the
     * crop output in tempFile is used instead.
     */
    private void compressAndUpload(File file) {
        if (FileUtils.isNotExists(file)) file = tempFile;
        // The compressor reports a URL, and that URL, not a local path, is what uploadImage adds;
        // the temp file is deleted on both outcomes.
        AvatarUtils.compress(activity, file, new AvatarUtils.CompressCallback() {
            @Override
            public void onFailure(File file, String error) {
                CacheDirs.deleteFile(tempFile);
            }

            @Override
            public void onSuccess(File file, String fileUrl) {
                uploadImage(fileUrl);
                CacheDirs.deleteFile(tempFile);
            }
        });
    }

    /**
     * Refresh action for the grid, started by initData's autoRefresh and by pull-to-refresh; it
     * rebuilds imageList with the same add-cell rules as uploadImage.
     */
    private void loadWallPapers() {
        ApiClient client = new ApiClient();
        API api = client.create(API.class);
        Call<Result> call = api.coupleWallPaperGet();
        ApiClient.ApiCallback<Result.Data> callback = new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String message, Result.Data data) {
                WallPaper wallPaper = data.getWallPaper();
                if (wallPaper == null) wallPaper = new WallPaper();
                UserSession.setWallPaper(wallPaper);
                // 显示
                if (listBuilder == null) return;
                imageList = wallPaper.getContentImageList();
                if (imageList == null) {
                    imageList = new ArrayList<>();
                }
                // Same layout rules as after an upload, but a plain load posts no event.
                if (imageList.size() == 9) {
                    rtvApplyWallpaper.setVisibility(View.VISIBLE);
                } else if (imageList.size() == 0) {
                    imageList.add("");
                    rtvApplyWallpaper.setVisibility(View.GONE);
                } else {
                    rtvApplyWallpaper.setVisibility(View.VISIBLE);
                    imageList.add("");
                }
                listBuilder.showDataPaged(data.getShow(), imageList, false);
            }

            @Override
            public void onFailure(int code, String message, Result.Data data) {
                if (listBuilder == null) return;
                // Ends the helper's loading state and passes the server message.
                listBuilder.finishLoadMore(false, message);
            }
        };
        // No wait dialog is passed for this load.
        ApiClient.enqueue(call, null, callback);
        addSubscription(call);
    }

    @Override
    public void onTextInput(String eventSign, int position) {
        // The adapter reports through this listener; the SHOW sign only checks the apply button,
        // and every other sign opens the picker.
        if (eventSign.equals("WallPaperAdapter.SHOW")) {
            // Hides apply once the grid is down to the single "" add cell.
            if (adapter.getData().size() == 1 && adapter.getData().get(0).equals("")) {
                rtvApplyWallpaper.setVisibility(View.GONE);
            }
        } else {
            pickImage();
        }
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_wallpaper_customize;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Passing this fragment as the listener is how the adapter reaches onTextInput.
        adapter = new WallPaperAdapter(activity, this);
        listBuilder = new RecyclerViewHelper(rv)
                .withLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false))
                .withSwipeRefresh(srl, true)
                .withAdapter(adapter)
                .setEmptyViewLayout(activity, R.layout.list_empty_grey, true, true)
                .useDefaultLoadAnimation()
                .apply()
                .bindRefreshListener(() -> loadWallPapers())
                .addItemTouchListener(new OnItemLongClickListener() {
                    @Override
                    public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                        // The "" add cell has no delete dialog.
                        if (!adapter.getData().get(position).equals("")) {
                            ((WallPaperAdapter) adapter).showDeleteDialog(position);
                        }
                    }
                });
        rtvApplyWallpaper.setOnClickListener(v->{
            applyWallPaper();
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The first load goes through the same refresh path as pull-to-refresh.
        listBuilder.autoRefresh();
    }

    @Override
    protected void clearData(Bundle savedInstanceState) {
        RecyclerViewHelper.clearReferences(listBuilder);
        // Drops any crop file still left when the fragment clears.
        CacheDirs.deleteFile(tempFile);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or crop drops the temp file and stops the flow.
        if (resultCode != Activity.RESULT_OK) {
            CacheDirs.deleteFile(tempFile);
            return;
        }
        if (requestCode == ImagePicker.REQUEST_IMAGE) {
            // 选择了图片
            File pickFile = ImagePicker.getResultFile(activity, data);
            if (FileUtils.isNotExists(pickFile)) {
                ToastUtils.show(getString(R.string.file_no_exits));
                return;
            }
            String mimeType = FileUtils.getMimeType(pickFile);
            // A non-gif or unknown type is cropped into a new temp file under request 1007; a gif
            // is compressed and uploaded as picked, without cropping.
            if (StringUtils.isEmpty(mimeType) || !mimeType.contains("gif")) {// 不是gif
                tempFile = CacheDirs.createTempFile();
                Intent intent = IntentUtils.getCropIntent(CacheDirs.getAuthority(), pickFile, tempFile);
                ActivityNavigator.startForResult(activity, intent, 1007);
            } else {
                compressAndUpload(pickFile);
            }
        } else if (requestCode == 1007) {
            // 裁剪返回
            compressAndUpload(null);
        }
    }
}
