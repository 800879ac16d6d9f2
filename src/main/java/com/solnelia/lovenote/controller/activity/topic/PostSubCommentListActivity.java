/*
 * Shows one comment as the list header, with its replies below, and a bottom input for replying to
 * it. Loading happens in two steps. A refresh fetches the comment to learn its post id and fill
 * the header, then requests page 0 of replies. Load-more and posting both depend on that fetched
 * postComment and do nothing while it is null. The input panel alternates with the jab bar, and a
 * counter shows how many characters have been typed. A successful reply clears the field, hides
 * the panel and refreshes the whole screen.
 */
package com.solnelia.lovenote.controller.activity.topic;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solnelia.base.common.DateUtils;
import com.solnelia.base.common.StringUtils;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.system.KeyboardUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.adapter.topic.PostCommentAdapter;
import com.solnelia.lovenote.core.PostTextUtils;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.PostComment;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

import retrofit2.Call;

/**
 * 一条评论和它的回复；底部输入框回复这条评论，显示已输入的字数
 */
public class PostSubCommentListActivity extends BaseActivity<PostSubCommentListActivity> {

    // 回复的最大长度，与 word_count 的 200 一致
    private static final int COMMENT_LIMIT = 200;

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.srl)
    GSwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.llComment)
    LinearLayout llComment;
    @BindView(R.id.ivComment)
    ImageView ivComment;
    @BindView(R.id.llJab)
    LinearLayout llJab;
    @BindView(R.id.rlComment)
    RelativeLayout rlComment;
    @BindView(R.id.ivCommentClose)
    ImageView ivCommentClose;
    @BindView(R.id.tvCommentLimit)
    TextView tvCommentLimit;
    @BindView(R.id.ivAddCommit)
    ImageView ivAddCommit;
    @BindView(R.id.etComment)
    EditText etComment;

    private RecyclerViewHelper listManager;
    /**
     * Read from the "pcid" extra; 0 if absent. It is both the comment fetched and the parent id of
     * the replies.
     */
    private long commentId;
    /**
     * Null until the first successful loadComment. It gates loadSubComments and addSubComment,
     * which need its post id.
     */
    private PostComment postComment;
    private int pageIndex = 0;

    public static void start(BaseActivity activity, long commentId) {
        Intent intent = new Intent(activity, PostSubCommentListActivity.class);
        intent.putExtra("pcid", commentId);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_post_sub_comment_list;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        ViewUtils.setupToolbar(activity, tb, getString(R.string.post_comment_reply), true);
        // Typing or pasting past COMMENT_LIMIT characters is cut off at the limit.
        etComment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COMMENT_LIMIT)});
        // The panel starts hidden, with the jab bar showing.
        showCommentInput(false);
        listManager = new RecyclerViewHelper(rv)
                .withLayoutManager(new LinearLayoutManager(activity))
                .withSwipeRefresh(srl, true)
                .withAdapter(new PostCommentAdapter(activity))
                .setHeaderLayout(activity, R.layout.list_item_post_comment)
                .setLoadMoreView(new RecyclerViewHelper.LoadMoreGreyView())
                .apply()
                .bindRefreshListener(this::loadComment)
                .bindLoadMore(index -> loadSubComments(true));
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        commentId = intent.getLongExtra("pcid", 0);
        // Sets the counter from the field's current text before the user types.
        afterTextChanged(etComment.getText());
        listManager.autoRefresh();
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
        RecyclerViewHelper.clearReferences(listManager);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llJab:
            case R.id.llComment:
                showCommentInput(true);
                break;
            case R.id.ivCommentClose:
                showCommentInput(false);
                break;
            case R.id.ivAddCommit:
                addSubComment();
                break;
        }
    }

    public void afterTextChanged(Editable s) {
        // Counts the text after the length filter, so the number never exceeds COMMENT_LIMIT.
        tvCommentLimit.setText(getString(R.string.word_count, String.valueOf(s.length())));
    }

    private void showCommentInput(boolean show) {
        // The panel and the jab bar are never visible together.
        rlComment.setVisibility(show ? View.VISIBLE : View.GONE);
        llJab.setVisibility(show ? View.GONE : View.VISIBLE);
        if (show) {
            // Focus comes first, so the keyboard opens for this field.
            etComment.requestFocus();
            KeyboardUtils.showKeyboard(etComment);
        } else {
            KeyboardUtils.hideKeyboard(etComment);
        }
    }

    /**
     * 先取这条评论（含所属帖子），再取它的回复
     */
    private void loadComment() {
        Call<Result> call = new ApiClient().create(API.class).topicPostCommentGet(commentId);
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                if (listManager == null) return;
                postComment = data.getPostComment();
                View headerView = listManager.getHeaderView();
                TextView tvContent = headerView.findViewById(R.id.tvContent);
                TextView tvTime = headerView.findViewById(R.id.tvTime);
                tvContent.setText(postComment.getContentText());
                tvTime.setText(PostTextUtils.timeAgo(DateUtils.getCurrentMillis() - TimeUtils.toMillis(postComment.getCreateAt())));
                loadSubComments(false);
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                if (listManager == null) return;
                // A failed fetch reports its message with isMore false, like a failed refresh.
                // postComment keeps its previous value, so on a first failure no replies load.
                listManager.finishLoadMore(false, msg);
            }
        });
        addResultObserver(call);
    }

    private void loadSubComments(boolean isMore) {
        // Without the parent comment there is no post id to query.
        if (postComment == null) return;
        pageIndex = isMore ? pageIndex + 1 : 0;
        Call<Result> call = new ApiClient().create(API.class)
                .topicPostCommentListGet(postComment.getPostId(), commentId, pageIndex);
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                if (listManager == null) return;
                listManager.showDataPaged(data.getShow(), data.getPostCommentList(), isMore);
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                // The load-more advance is undone so the same page is requested again next time.
                if (isMore) pageIndex--;
                if (listManager == null) return;
                listManager.finishLoadMore(isMore, msg);
            }
        });
        addResultObserver(call);
    }

    private void addSubComment() {
        String content = etComment.getText().toString().trim();
        // Whitespace-only input is ignored silently, as is a tap before the comment has loaded.
        if (postComment == null || StringUtils.isEmpty(content)) return;
        PostComment subComment = new PostComment();
        subComment.setPostId(postComment.getPostId());
        // The parent comment's id marks this new comment as a reply to it.
        subComment.setToCommentId(commentId);
        subComment.setContentText(content);
        Call<Result> call = new ApiClient().create(API.class).topicPostCommentAdd(subComment);
        MaterialDialog waitDialog = showWaitDialog(true);
        ApiClient.enqueue(call, waitDialog, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                // The field is cleared and the panel closed before the list check, so the input
                // resets even if the list is gone.
                etComment.setText("");
                showCommentInput(false);
                if (listManager == null) return;
                // The refresh reloads the parent comment and restarts the replies at page 0, so
                // the new reply appears.
                listManager.autoRefresh();
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
            }
        });
        addResultObserver(call);
    }

}
