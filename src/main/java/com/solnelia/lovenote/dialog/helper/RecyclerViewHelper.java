/*
 * Drives a RecyclerView through a BaseQuickAdapter, with an optional SwipeRefreshLayout and the
 * adapter's header, footer, empty and load-more views. Setup is chained: withAdapter and
 * withLayoutManager store parts, the set* methods hand views to the adapter and do nothing while
 * no adapter is set, and apply() or bindAdapter attaches the adapter. The data methods stop the
 * refresh spinner, replace or append items, end load-more once the adapter holds totalCount items,
 * and attach the adapter if the RecyclerView has none. Posted refresh and load-more callbacks
 * check the fields again, so after clearReferences they do nothing.
 */
package com.solnelia.lovenote.dialog.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.solnelia.base.common.StringUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.main.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder 风格
 * 主要用于RecyclerView
 * 仅限RecyclerView使用，SwipeRefreshLayout 非必须
 */
public class RecyclerViewHelper {

    /**
     * Set only by the constructor and never cleared by clearReferences, so null checks on it still
     * pass after clearing.
     */
    private RecyclerView recyclerView; // 必须
    // RecyclerView
    private RecyclerView.LayoutManager layoutManager;
    private BaseQuickAdapter adapter;
    // SwipeRefreshLayout
    private SwipeRefreshLayout refreshLayout;
    private RefreshListener refreshListener;
    private LoadMoreListener loadMoreListener;
    /**
     * loadMoreView, headerView, footerView and both listeners are stored so bindAdapter can
     * re-attach them to a new adapter; emptyView is kept only for setEmptyTextById and is not
     * re-attached.
     */
    private LoadMoreView loadMoreView;
    private View emptyView;
    private View headerView;
    private View footerView;

    public RecyclerViewHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Nulls every field except recyclerView. Methods that need the adapter or the refresh layout
     * then return early, and the posted lambdas from autoRefresh, bindRefreshListener and
     * bindLoadMore find null fields and stop, though those listeners stay registered on the views.
     */
    public static void clearReferences(RecyclerViewHelper helper) {
        if (helper == null) {
            return;
        }
        helper.layoutManager = null;
        helper.adapter = null;
        helper.refreshLayout = null;
        helper.refreshListener = null;
        helper.loadMoreListener = null;
        helper.loadMoreView = null;
        helper.emptyView = null;
        helper.headerView = null;
        helper.footerView = null;
    }


    /**
     * Removes the given view from the adapter and forgets the stored footer either way, so a later
     * bindAdapter does not add a footer back.
     */
    public void removeFooterView(View view) {
        if (adapter == null) {
            return;
        }
        adapter.removeFooterView(view);
        footerView = null;
    }

    /**
     * withAdapter only stores the adapter and this attaches it; without apply it is attached later
     * by bindAdapter or by the first setData or appendData.
     */
    public RecyclerViewHelper apply() {
        if (recyclerView != null) {
            if (adapter != null) {
                recyclerView.setAdapter(adapter);
            }
        }
        return this;
    }

    public RecyclerViewHelper useDefaultLoadAnimation() {
        return setLoadAnimation(BaseQuickAdapter.SCALEIN);
    }

    /**
     * Does nothing without an adapter, so call it after withAdapter. isFirstOnly(true) is set
     * whatever animation type is chosen.
     */
    public RecyclerViewHelper setLoadAnimation(int animationType) {
        if (adapter == null) {
            return this;
        }
        adapter.openLoadAnimation(animationType);
        adapter.isFirstOnly(true);
        return this;
    }

    public RecyclerViewHelper setEmptyViewLayout(Context context, int layoutId, boolean headerEmpty, boolean footEmpty) {
        if (recyclerView == null || context == null || layoutId == 0) {
            return this;
        }
        // Inflated against the RecyclerView for its layout parameters but not attached to it;
        // setEmptyView then drops it if no adapter is set yet. headerEmpty and footEmpty go to
        // setHeaderFooterEmpty.
        View emptyView = LayoutInflater.from(context).inflate(layoutId, this.recyclerView, false);
        return setEmptyView(emptyView, headerEmpty, footEmpty);
    }

    public RecyclerViewHelper setEmptyView(View emptyView, boolean headerEmpty, boolean footEmpty) {
        if (adapter == null || emptyView == null) {
            return this;
        }
        this.emptyView = emptyView;
        adapter.setEmptyView(emptyView);
        adapter.setHeaderFooterEmpty(headerEmpty, footEmpty);
        return this;
    }

    // 设置空布局文字
    public void setEmptyTextById(@IdRes int idView, String emptyString) {
        if (adapter == null || emptyView == null) {
            return;
        }
        // The text falls back in three steps: the given string, else the view's current text, else
        // master_there_nothing. Example: with "No notes" already shown, "" keeps "No notes" and
        // "Empty" replaces it.
        TextView tvEmptyShow = emptyView.findViewById(idView);
        if (tvEmptyShow == null) {
            return;
        }
        if (StringUtils.isEmpty(emptyString)) {
            emptyString = tvEmptyShow.getText().toString();
            if (StringUtils.isEmpty(emptyString)) {
                emptyString = MyApp.getInstance().getString(R.string.master_there_nothing);
            }
        }
        tvEmptyShow.setText(emptyString);
    }

    public void showEmptyText(String emptyString) {
        // Works only when the empty layout has a view with the id tvEmptyShow; otherwise nothing
        // happens.
        setEmptyTextById(R.id.tvEmptyShow, emptyString);
    }

    public RecyclerViewHelper setFooterLayout(Context context, int layoutId) {
        if (context == null || recyclerView == null || layoutId == 0) {
            return this;
        }
        View footerView = LayoutInflater.from(context).inflate(layoutId, this.recyclerView, false);
        return setFooterView(footerView);
    }

    public RecyclerViewHelper setFooterView(View view) {
        if (adapter == null || view == null) {
            return this;
        }
        this.footerView = view;
        adapter.setFooterView(view);
        return this;
    }

    public RecyclerViewHelper setHeaderLayout(Context context, int layoutId) {
        if (context == null || recyclerView == null || layoutId == 0) {
            return this;
        }
        View headerView = LayoutInflater.from(context).inflate(layoutId, this.recyclerView, false);
        return setHeaderView(headerView);
    }

    public RecyclerViewHelper setHeaderView(View view) {
        if (adapter == null || view == null) {
            return this;
        }
        this.headerView = view;
        adapter.setHeaderView(view);
        return this;
    }

    public RecyclerViewHelper setLoadMoreView(LoadMoreView loadMoreView) {
        if (adapter == null || loadMoreView == null) {
            return this;
        }
        this.loadMoreView = loadMoreView;
        adapter.setLoadMoreView(loadMoreView);
        return this;
    }


    public void bindAdapter(BaseQuickAdapter adapter) {
        if (recyclerView == null || adapter == null) {
            return;
        }
        // Attaches the new adapter, then replays the stored load-more view, header, footer and
        // listeners onto it. Each setter skips null values, and the refresh listener is re-bound
        // only when a refresh layout is set.
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        setLoadMoreView(loadMoreView);
        setHeaderView(headerView);
        setFooterView(footerView);
        bindRefreshListener(refreshListener);
        bindLoadMore(loadMoreListener);
    }

    public void bindLayoutManager(RecyclerView.LayoutManager manager) {
        if (recyclerView == null || manager == null) {
            return;
        }
        this.layoutManager = manager;
        // The adapter is detached before the managers are swapped, so the list stays blank until
        // something attaches it again: apply, bindAdapter, or setData and appendData, which attach
        // it when getAdapter() is null.
        recyclerView.setAdapter(null);
        recyclerView.setLayoutManager(this.layoutManager);
    }

    public void finishRefresh(List list) {
        // A null list only stops the spinner and leaves the items and load-more state alone.
        // Otherwise the list is appended with Integer.MAX_VALUE as the total, so load-more ends
        // only when the list is empty.
        if (list == null) {
            if (refreshLayout != null) refreshLayout.setRefreshing(false);
            return;
        }
        appendData(list, Integer.MAX_VALUE);
    }

    public void appendData(List list, long totalCount) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (adapter == null) {
            return;
        }
        // Clears the pending load-more state before the new items are added.
        adapter.loadMoreComplete();
        // Example: with 20 items held, 10 appended and totalCount 30, the adapter holds 30 >= 30,
        // so loading ends; with totalCount 50 it stays open.
        if (list != null && list.size() > 0) {
            adapter.addData(list);
            // 数据已达总数，停止加载
            if (adapter.getData().size() >= totalCount) {
                adapter.loadMoreEnd(false);
            }
        } else {
            // An empty or null page calls showEmptyText with "", which keeps any text already set,
            // and then ends load-more.
            showEmptyText("");
            adapter.loadMoreEnd(false);
        }
        if (recyclerView == null) {
            return;
        }
        // 某些界面需要手动绑定适配器，列如先转圈，再显示数据
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        }
    }


    public void finishLoadMore(boolean loadMore, String emptyString) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (adapter == null) {
            return;
        }
        // true means a page failed to load: the items stay and load-more is marked failed. false
        // clears everything through setData with total 0, then sets emptyString, which falls back
        // to the current text when it is empty.
        if (loadMore) {
            adapter.loadMoreFail();
        } else {
            setData(new ArrayList(), 0); //清除旧数据
            showEmptyText(emptyString);
        }
    }

    public void replaceData(List list) {
        if (list == null) {
            if (refreshLayout != null) refreshLayout.setRefreshing(false);
            return;
        }
        // Unlike finishRefresh this replaces the items; a null list likewise only stops the
        // spinner.
        setData(list, Integer.MAX_VALUE);
    }

    public void setData(List list, long totalCount) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (adapter == null) {
            return;
        }
        if (list != null && list.size() > 0) {
            // setNewData swaps in this list. An empty or null list is replaced by a fresh
            // ArrayList, ends load-more and keeps the current empty text.
            adapter.setNewData(list);
            // 数据已达总数，停止加载
            if (adapter.getData().size() >= totalCount) {
                adapter.loadMoreEnd(false);
            }
        } else {
            adapter.setNewData(new ArrayList());
            adapter.loadMoreEnd(false);
            showEmptyText("");
        }
        if (recyclerView == null) {
            return;
        }
        // 某些界面需要手动绑定适配器，列如先转圈，再显示数据
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        }
    }

    public void showData(String emptyString, List list, long totalCount, boolean append) {
        // The empty text is set first, so the showEmptyText("") inside setData or appendData keeps
        // it. Example: showData("No notes", emptyList, 0, false) clears the items and shows "No
        // notes".
        showEmptyText(emptyString);
        if (append) {
            appendData(list, totalCount);
        } else {
            setData(list, totalCount);
        }
    }

    /**
     * 不限总数的数据显示，append 时追加，否则替换
     */
    public void showDataPaged(String emptyString, List list, boolean append) {
        showData(emptyString, list, Integer.MAX_VALUE, append);
    }

    public void autoRefresh() {
        // Needs both a refresh layout and a refresh listener. Setting refreshing from code does
        // not fire the layout's own listener, so onRefresh is called here directly, posted to the
        // layout and checked against cleared fields.
        if (refreshLayout == null) return;
        if (refreshListener == null) return;
        refreshLayout.post(() -> {
            if (refreshLayout != null)
                refreshLayout.setRefreshing(true);
            if (refreshListener != null)
                refreshListener.onRefresh();
        });
    }

    @SuppressWarnings({"unchecked", "unused"})
    public <A extends BaseQuickAdapter> A getAdapter() {
        // An unchecked cast to whatever type the caller assigns; the wrong type throws
        // ClassCastException at the call site.
        return (A) adapter;
    }

    // 需要使用内部 ViewHolder 的类
    @SuppressWarnings({"unchecked", "unused"})
    public <A extends BaseViewHolder> A getViewHolder(int position) {
        if (recyclerView == null) {
            return null;
        }
        // Returns null when no holder is laid out at that position or when the RecyclerView is
        // null.
        return (A) recyclerView.findViewHolderForLayoutPosition(position);
    }

    @SuppressWarnings({"unchecked", "unused"})
    public <A extends RecyclerView.LayoutManager> A getLayoutManager() {
        return (A) this.layoutManager;
    }

    public View getFooterView() {
        return this.footerView;
    }

    public View getHeaderView() {
        return this.headerView;
    }

    public RecyclerViewHelper withAdapter(BaseQuickAdapter adapter) {
        // Stores the adapter only, with no null check; the set* methods depend on it, so call this
        // first.
        this.adapter = adapter;
        return this;
    }

    public RecyclerViewHelper withLayoutManager(RecyclerView.LayoutManager manager) {
        if (recyclerView == null || manager == null) {
            return this;
        }
        this.layoutManager = manager;
        // Unlike bindLayoutManager, this leaves any attached adapter in place.
        recyclerView.setLayoutManager(this.layoutManager);
        return this;
    }

    public RecyclerViewHelper withSwipeRefresh(SwipeRefreshLayout refreshLayout, boolean enabled) {
        if (refreshLayout == null) {
            return this;
        }
        // Must run before bindRefreshListener and autoRefresh, which need the layout; enabled sets
        // whether the layout is enabled.
        this.refreshLayout = refreshLayout;
        refreshLayout.setEnabled(enabled);
        return this;
    }

    public RecyclerViewHelper addItemTouchListener(RecyclerView.OnItemTouchListener listener) {
        if (recyclerView == null || listener == null) {
            return this;
        }
        recyclerView.addOnItemTouchListener(listener);
        return this;
    }

    public RecyclerViewHelper bindLoadMore(LoadMoreListener loadMoreListener) {
        // Without an adapter the listener is not even stored, so bindAdapter cannot replay it
        // later; call this after withAdapter.
        if (recyclerView == null || adapter == null) {
            return this;
        }
        if (loadMoreListener == null) {
            return this;
        }
        this.loadMoreListener = loadMoreListener;
        adapter.setEnableLoadMore(true);
        // Posted so onLoadMore runs outside the adapter's own callback. The fields are checked
        // again because clearReferences may run before the post. The count passed is
        // getData().size(), which leaves out header, footer and load-more rows.
        adapter.setOnLoadMoreListener(() -> recyclerView.post(() -> {
            if (RecyclerViewHelper.this.loadMoreListener == null) return;
            if (adapter == null) return;
            RecyclerViewHelper.this.loadMoreListener.onLoadMore(adapter.getData().size());
        }), recyclerView);
        return this;
    }

    public RecyclerViewHelper bindRefreshListener(RefreshListener refreshListener) {
        if (refreshLayout == null || refreshListener == null) {
            return this;
        }
        this.refreshListener = refreshListener;
        // The outer lambda returns once clearReferences has run; onRefresh is posted to the layout
        // and checks the listener again first.
        refreshLayout.setOnRefreshListener(() -> {
            if (refreshLayout == null) return;
            refreshLayout.post(() -> {
                if (RecyclerViewHelper.this.refreshListener == null) return;
                RecyclerViewHelper.this.refreshListener.onRefresh();
            });
        });
        return this;
    }

    public interface LoadMoreListener {
        /**
         * currentDataCount is the number of data items held, for example 20 after two pages of 10.
         */
        void onLoadMore(int currentDataCount);
    }

    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * 友好提示
     */
    public static class LoadMoreGreyView extends LoadMoreView {
        @Override
        public int getLayoutId() {
            return R.layout.list_more_grey;
        }

        @Override
        protected int getLoadingViewId() {
            return R.id.llLoading;
        }

        @Override
        protected int getLoadFailViewId() {
            return R.id.llLoadFail;
        }

        @Override
        protected int getLoadEndViewId() {
            return R.id.llLoadEnd;
        }
    }

    /**
     * 透明友好版
     */
    public static class LoadMoreTransView extends LoadMoreView {
        @Override
        public int getLayoutId() {
            return R.layout.list_more_trans;
        }

        @Override
        protected int getLoadingViewId() {
            return R.id.llLoading;
        }

        @Override
        protected int getLoadFailViewId() {
            return R.id.llLoadFail;
        }

        @Override
        protected int getLoadEndViewId() {
            return R.id.llLoadEnd;
        }
    }


    /**
     * 透明友好版2
     */
    public static class LoadMoreTrans2View extends LoadMoreView {
        @Override
        public int getLayoutId() {
            return R.layout.list_more_trans2;
        }

        @Override
        protected int getLoadingViewId() {
            return R.id.llLoading;
        }

        @Override
        protected int getLoadFailViewId() {
            return R.id.llLoadFail;
        }

        @Override
        protected int getLoadEndViewId() {
            return R.id.llLoadEnd;
        }
    }

    /**
     * 透明友好版3
     */
    public static class LoadMoreTrans3View extends LoadMoreView {
        @Override
        public int getLayoutId() {
            return R.layout.list_more_trans3;
        }

        @Override
        protected int getLoadingViewId() {
            return R.id.llLoading;
        }

        @Override
        protected int getLoadFailViewId() {
            return R.id.llLoadFail;
        }

        @Override
        protected int getLoadEndViewId() {
            return R.id.llLoadEnd;
        }
    }
}
