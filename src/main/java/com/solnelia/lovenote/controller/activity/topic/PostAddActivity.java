/*
 * Lets the user write a post with a title, text and up to nine images, then sends it to the kind
 * and sub-kind the caller passed in. The kind and subKind extras are read when the views are
 * bound. Image paths come back from the picker's activity result and go into the square edit
 * adapter. push reads both text fields and the adapter's new images to build the request. A
 * successful request sets RESULT_OK and finishes, so the screen that started this one can reload
 * its lists.
 */
package com.solnelia.lovenote.controller.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solnelia.base.common.StringUtils;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.adapter.common.ImgSquareEditAdapter;
import com.solnelia.lovenote.core.media.ImagePicker;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Post;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 发帖：标题、内容、最多 9 张图片，发到给定的分类和子分类
 */
public class PostAddActivity extends BaseActivity<PostAddActivity> {

    /**
     * One cap used twice: it is passed to the adapter and it sets how many more images the picker
     * may return.
     */
    private static final int IMAGE_MAX = 9;

    private EditText etTitle;
    private EditText etContent;
    private RecyclerViewHelper imageHelper;
    private int kind;
    private int subKind;

    /**
     * 发帖成功时以 RESULT_OK 结束，请求码 1001
     */
    public static void startForResult(Activity activity, int kind, int subKind) {
        Intent intent = new Intent(activity, PostAddActivity.class);
        intent.putExtra("kind", kind);
        intent.putExtra("subKind", subKind);
        ActivityNavigator.startForResult(activity, intent, REQUEST_CODE_1001);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_post_add;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        // Both extras default to 0 when the caller did not set them.
        kind = intent.getIntExtra("kind", 0);
        subKind = intent.getIntExtra("subKind", 0);
        Toolbar tb = findViewById(R.id.tb);
        etTitle = findViewById(R.id.etTitle);
        etContent = findViewById(R.id.etContent);
        RecyclerView rvImage = findViewById(R.id.rvImage);
        ViewUtils.setupToolbar(activity, tb, getString(R.string.post_add), true);
        // The 3 matches the span count of the GridLayoutManager below.
        ImgSquareEditAdapter imageAdapter = new ImgSquareEditAdapter(activity, 3, IMAGE_MAX);
        // The picker is only asked for the slots that are left. With 4 new images already chosen,
        // it may return 9 - 4 = 5 more.
        imageAdapter.setOnAddClickListener(() ->
                ImagePicker.pickImages(activity, IMAGE_MAX - imageAdapter.getNewImages().size(), false));
        imageHelper = new RecyclerViewHelper(rvImage)
                .withLayoutManager(new GridLayoutManager(activity, 3))
                .withAdapter(imageAdapter)
                .apply();
        findViewById(R.id.btnPush).setOnClickListener(v -> push());
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
        RecyclerViewHelper.clearReferences(imageHelper);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes are ignored.
        if (resultCode != RESULT_OK || requestCode != ImagePicker.REQUEST_IMAGE) return;
        ImgSquareEditAdapter imageAdapter = imageHelper.getAdapter();
        imageAdapter.addItems(ImagePicker.getResultPaths(activity, data));
    }

    private void push() {
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        // A post needs a title or a text. Images alone, with both fields blank after trimming, are
        // refused.
        if (StringUtils.isEmpty(title) && StringUtils.isEmpty(content)) {
            ToastUtils.show(getString(R.string.post_content_empty));
            return;
        }
        ImgSquareEditAdapter imageAdapter = imageHelper.getAdapter();
        Post post = new Post();
        post.setKind(kind);
        post.setSubKind(subKind);
        post.setTitle(title);
        post.setContentText(content);
        // The adapter's list is copied into a new ArrayList, so the request holds its own list of
        // paths.
        post.setContentImageList(new ArrayList<>(imageAdapter.getNewImages()));
        Call<Result> call = new ApiClient().create(API.class).topicPostAdd(post);
        MaterialDialog waitDialog = showWaitDialog(true);
        ApiClient.enqueue(call, waitDialog, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                // The caller's onActivityResult sees RESULT_OK only on this path, that is, only
                // after the server accepted the post.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                // On failure the server message is shown and the screen stays open with the input
                // intact, so the user can send again.
                ToastUtils.show(msg);
            }
        });
        addResultObserver(call);
    }

}
