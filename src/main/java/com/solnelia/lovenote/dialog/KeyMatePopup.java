/*
 * Anchored popup from the XPopup library that shows a "search keyword" heading and a list of
 * candidate keys, and reports a tapped key to a listener. The three-argument constructor stores
 * the context, keyword and keys. The library then asks getImplLayoutId for the layout and calls
 * onCreate, where the views are bound and the list is built. The listener is read only when a tap
 * happens, so it can be set any time before then.
 */
package com.solnelia.lovenote.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.controller.adapter.watch.SearchKeyAdapter;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.List;

public class KeyMatePopup extends AttachPopupView {

    private Context context;
    private List<String> keys;
    private String keyword;
    private OnKeySelectListener listener;
    @BindView(R.id.tvSearchKey)
    TextView tvSearchKey;
    @BindView(R.id.rvSearchKey)
    RecyclerView rvSearchKey;

    /**
     * Leaves context, keyword and keys unset, so onCreate has no data from the caller to show.
     */
    public KeyMatePopup(@NonNull Context context) {
        super(context);
    }

    public KeyMatePopup(Context context, String keyword, List<String> keys) {
        super(context);
        this.context = context;
        this.keyword = keyword;
        this.keys = keys;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_search_key;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binds against the popup's own view tree, so both ids must be inside the inflated layout.
        // It must run before tvSearchKey is used on the next line.
        ButterKnife.bind(this);
        // The keyword replaces %s; for keyword "cat" the heading reads 搜索“cat”.
        tvSearchKey.setText(String.format("搜索“%s”", keyword));
        // rvSearchKey
        new RecyclerViewHelper(rvSearchKey).withLayoutManager(new LinearLayoutManager(context))
                .withAdapter(new SearchKeyAdapter()).apply()
                .addItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The cast holds because the adapter attached just above is a
                        // SearchKeyAdapter.
                        String key = ((SearchKeyAdapter) adapter).getItem(position);
                        // With no listener set, taps are ignored.
                        if (listener != null) {
                            listener.onKeySelected(key);
                        }
                    }
                })
                .replaceData(keys);
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    /**
     * Returns 0 instead of deferring to the base class, unlike the two max-size overrides above.
     */
    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }

    /**
     * Replaces any earlier listener; passing null makes later taps do nothing.
     */
    public void setOnPopInterface(OnKeySelectListener listener) {
        this.listener = listener;
    }

    public interface OnKeySelectListener {
        void onKeySelected(String key);
    }

}
