/*
 * Shows one post as the header of its comment list and lets the user like, bookmark and comment on
 * it. bindViews builds the list first; initData then reads the post id and starts an auto-refresh,
 * which calls loadPost and loads comment page 0. Every response that carries a post goes through
 * showPost, which redraws the header, image grid, icon tints and counters. Like and bookmark are
 * toggled by the server, and the post it returns is redrawn; nothing is flipped locally. Comment
 * paging shares pageIndex between refresh and load-more.
 */
package com.solnelia.lovenote.controller.activity.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solnelia.base.common.DateUtils;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.view.ThemeUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.adapter.common.ImgSquareShowAdapter;
import com.solnelia.lovenote.controller.adapter.topic.PostCommentAdapter;
import com.solnelia.lovenote.core.PostTextUtils;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.dialog.helper.DialogUtils;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Post;
import com.solnelia.lovenote.model.entity.PostCollect;
import com.solnelia.lovenote.model.entity.PostComment;
import com.solnelia.lovenote.model.entity.PostPoint;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

import retrofit2.Call;

/**
 * 帖子详情：正文和评论；点赞、收藏、评论
 */
public class PostDetailActivity extends BaseActivity<PostDetailActivity> {

    // 评论的最大长度
    private static final int COMMENT_LIMIT = 200;

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.srl)
    GSwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.llJab)
    LinearLayout llJab;
    @BindView(R.id.llPoint)
    LinearLayout llPoint;
    @BindView(R.id.ivPoint)
    ImageView ivPoint;
    @BindView(R.id.tvPoint)
    TextView tvPoint;
    @BindView(R.id.llCollect)
    LinearLayout llCollect;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.llComment)
    LinearLayout llComment;
    @BindView(R.id.ivComment)
    ImageView ivComment;
    @BindView(R.id.tvComment)
    TextView tvComment;

    /**
     * Owns the comment list, its post header and its paging. Every network callback checks it for
     * null before using it.
     */
    private RecyclerViewHelper listManager;
    /**
     * Read once from the "pid" extra in initData. It is 0 if the extra is absent.
     */
    private long postId;
    /**
     * Zero-based page of comments last requested. A refresh resets it to 0; load-more advances it.
     */
    private int pageIndex = 0;

    public static void start(BaseActivity activity, Post post) {
        // Both entry points go through startById, so the id always travels under the same "pid"
        // extra.
        startById(activity, post.getId());
    }

    public static void startById(BaseActivity activity, long postId) {
        Intent intent = new Intent(activity, PostDetailActivity.class);
        intent.putExtra("pid", postId);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_post_detail;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        ViewUtils.setupToolbar(activity, tb, getString(R.string.post_detail), true);
        // The post body lives in the list's header layout, so the post and its comments scroll as
        // one list.
        listManager = new RecyclerViewHelper(rv)
                .withLayoutManager(new LinearLayoutManager(activity))
                .withSwipeRefresh(srl, true)
                .withAdapter(new PostCommentAdapter(activity))
                .setHeaderLayout(activity, R.layout.list_head_post_detail)
                .setLoadMoreView(new RecyclerViewHelper.LoadMoreGreyView())
                .apply()
                .bindRefreshListener(() -> {
                    // A pull or auto refresh reloads the post header and restarts the comments at
                    // page 0, so the counters and comments stay in step.
                    loadPost();
                    loadComments(false);
                })
                .bindLoadMore(index -> loadComments(true))
                .addItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ((PostCommentAdapter) adapter).openComment(position);
                    }
                });
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        // postId must be set before autoRefresh, because the refresh listener sends it in both
        // requests.
        postId = intent.getLongExtra("pid", 0);
        listManager.autoRefresh();
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
        RecyclerViewHelper.clearReferences(listManager);
    }

    /**
     * The jab bar and the comment counter both open the comment dialog. Like and bookmark each
     * send a toggle request.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llJab:
            case R.id.llComment:
                showCommentInput();
                break;
            case R.id.llPoint:
                togglePoint();
                break;
            case R.id.llCollect:
                toggleCollect();
                break;
        }
    }

    private void showPost(Post post) {
        // Ignores a response with no post and a screen whose list is gone. A null post leaves the
        // header as it was.
        if (listManager == null || post == null) return;
        View headerView = listManager.getHeaderView();
        TextView tvTitle = headerView.findViewById(R.id.tvTitle);
        TextView tvTime = headerView.findViewById(R.id.tvTime);
        TextView tvContent = headerView.findViewById(R.id.tvContent);
        RecyclerView rvImage = headerView.findViewById(R.id.rvImage);
        tvTitle.setText(post.getTitle());
        // The post's age in milliseconds, current time minus creation time, is passed to timeAgo
        // for display.
        tvTime.setText(PostTextUtils.timeAgo(DateUtils.getCurrentMillis() - TimeUtils.toMillis(post.getCreateAt())));
        tvContent.setText(post.getContentText());
        // The image grid is shown only when the post has at least one image. With a null or empty
        // list it is set to GONE, so it takes no space.
        if (post.getContentImageList() != null && post.getContentImageList().size() > 0) {
            rvImage.setVisibility(View.VISIBLE);
            // A new helper and adapter are created for the grid each time showPost runs, including
            // after every like or bookmark toggle.
            new RecyclerViewHelper(rvImage)
                    .withLayoutManager(new GridLayoutManager(activity, 3))
                    .withAdapter(new ImgSquareShowAdapter(activity, 3))
                    .apply()
                    .setData(post.getContentImageList(), 0L);
        } else {
            rvImage.setVisibility(View.GONE);
        }
        // 点过赞、收藏过的图标用主题色
        int markColor = ThemeUtils.getColorPrimary(activity);
        int normalColor = ContextCompat.getColor(activity, R.color.font_grey);
        ivPoint.setColorFilter(post.isPoint() ? markColor : normalColor);
        ivCollect.setColorFilter(post.isCollect() ? markColor : normalColor);
        tvPoint.setText(PostTextUtils.formatCount(post.getPointCount()));
        tvCollect.setText(PostTextUtils.formatCount(post.getCollectCount()));
        tvComment.setText(PostTextUtils.formatCount(post.getCommentCount()));
    }

    private void loadPost() {
        Call<Result> call = new ApiClient().create(API.class).topicPostGet(postId);
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                showPost(data.getPost());
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
            }
        });
        addResultObserver(call);
    }

    private void loadComments(boolean isMore) {
        // Load-more advances the page and refresh restarts at 0. After pages 0 and 1, a load-more
        // asks for page 2.
        pageIndex = isMore ? pageIndex + 1 : 0;
        // The sub-comment screen passes a comment id in the middle argument; here it is 0.
        Call<Result> call = new ApiClient().create(API.class).topicPostCommentListGet(postId, 0, pageIndex);
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                if (listManager == null) return;
                listManager.showDataPaged(data.getShow(), data.getPostCommentList(), isMore);
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                // The advance is undone so the next load-more asks for the same page again. If
                // page 2 fails, pageIndex returns to 1 and the retry requests 2.
                if (isMore) pageIndex--;
                if (listManager == null) return;
                listManager.finishLoadMore(isMore, msg);
            }
        });
        addResultObserver(call);
    }

    /**
     * 点赞和取消点赞，由后台切换，返回更新后的帖子
     */
    private void togglePoint() {
        PostPoint postPoint = new PostPoint();
        postPoint.setPostId(postId);
        Call<Result> call = new ApiClient().create(API.class).topicPostPointToggle(postPoint);
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                // The returned post carries the new like state and count, so the tint and counter
                // come from the server.
                showPost(data.getPost());
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
            }
        });
        addResultObserver(call);
    }

    /**
     * Works like togglePoint, but for bookmarks. The returned post is redrawn with the new
     * bookmark state and count.
     */
    private void toggleCollect() {
        PostCollect postCollect = new PostCollect();
        postCollect.setPostId(postId);
        Call<Result> call = new ApiClient().create(API.class).topicPostCollectToggle(postCollect);
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                showPost(data.getPost());
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
            }
        });
        addResultObserver(call);
    }

    private void showCommentInput() {
        // inputRange limits the comment to 1 through COMMENT_LIMIT characters. The input callback
        // is empty; the text is read only when the positive button is pressed.
        MaterialDialog dialog = DialogUtils.createMaterialDialogBuilder(activity)
                .cancelable(true).canceledOnTouchOutside(true)
                .input(getString(R.string.hint_etComment), "", false, (dialog1, input) -> { })
                .inputRange(1, COMMENT_LIMIT)
                .positiveText(R.string.post_push)
                .negativeText(R.string.cancel)
                .onPositive((dialog1, which) -> addComment(dialog1.getInputEditText().getText().toString()))
                .build();
        DialogUtils.initDialogStyle(dialog);
    }

    private void addComment(String content) {
        PostComment postComment = new PostComment();
        postComment.setPostId(postId);
        postComment.setContentText(content);
        Call<Result> call = new ApiClient().create(API.class).topicPostCommentAdd(postComment);
        // The wait dialog is passed to enqueue together with the call.
        MaterialDialog waitDialog = showWaitDialog(true);
        ApiClient.enqueue(call, waitDialog, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                if (listManager == null) return;
                // Refreshing reloads the header, which carries the new comment count, and restarts
                // the comments at page 0, which brings in the new comment.
                listManager.autoRefresh();
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
            }
        });
        addResultObserver(call);
    }

}
