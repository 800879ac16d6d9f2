/*
 * Lists every episode of one title as "name number" with a toggle button. The selection is a list
 * of episode ids in string form, shared with the caller. The add button is registered for child
 * clicks; a handler passes the tapped position to toggleSelect, which edits the shared list and
 * redraws that row. convert reads the same list to choose the label.
 */
package com.solnelia.lovenote.controller.adapter.watch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.model.bean.SearchVod;

import java.util.List;

/**
 * 全部剧集：每集一行，点击“添加”切换选中。选中的是剧集 id 的字符串形式
 */
public class MoreVodSerialAdapter extends BaseQuickAdapter<SearchVod.VodSerial, BaseViewHolder> {
    private BaseActivity activity;
    private String vodName;
    /**
     * The caller's list itself, so the selection is kept there too.
     */
    private List<String> selectIds;

    public MoreVodSerialAdapter(BaseActivity activity, String vodName, List<String> selectIds) {
        super(R.layout.list_item_watch_more_serial);
        this.activity = activity;
        this.vodName = vodName;
        this.selectIds = selectIds;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchVod.VodSerial item) {
        // Ids are compared as strings, so the shared list must hold String.valueOf of each id; an
        // id stored in any other form never matches.
        String serialId = String.valueOf(item.getId());
        helper.setText(R.id.tvMoreListName, vodName + " " + item.getNumber());
        // 选中的显示“已选”
        helper.setText(R.id.tvMoreListAdd, selectIds.contains(serialId) ? "已选" : "添加");
        // Taps on the button reach the item-child click listener; this adapter does not toggle on
        // its own.
        helper.addOnClickListener(R.id.tvMoreListAdd);
    }

    public List<String> getSelectIds() {
        return selectIds;
    }

    // 切换选择状态
    public void toggleSelect(int position) {
        // The contains check before add keeps an id from being listed twice when it is toggled.
        // position is a data index, and the header count is added for the notify call: data index
        // 2 with one header refreshes adapter row 3.
        String serialId = String.valueOf(getItem(position).getId());
        if (selectIds.contains(serialId)) {
            selectIds.remove(serialId);
        } else {
            selectIds.add(serialId);
        }
        notifyItemChanged(position + getHeaderLayoutCount());
    }
}
