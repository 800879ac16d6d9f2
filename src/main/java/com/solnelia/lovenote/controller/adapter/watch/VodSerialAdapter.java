/*
 * Shows one episode number per cell and a check marker on each episode whose id, as a string, is
 * in selectedIds. The list passed in is copied at construction. toggleSelect flips one id in that
 * copy and redraws that cell, and SearchVodAdapter reads the copy through getSelectedIds after
 * each toggle.
 */
package com.solnelia.lovenote.controller.adapter.watch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.model.bean.SearchVod;

import java.util.ArrayList;
import java.util.List;

public class VodSerialAdapter extends BaseQuickAdapter<SearchVod.VodSerial, BaseViewHolder> {
    private BaseActivity activity;
    private List<String> selectedIds;
    private SearchVodAdapter searchAdapter;

    public VodSerialAdapter(BaseActivity activity, SearchVodAdapter searchAdapter, List<String> selectedIds) {
        super(R.layout.list_item_vod_serial);
        this.activity = activity;
        this.searchAdapter = searchAdapter;
        // Copying means toggles do not change the caller's list until the parent stores
        // getSelectedIds back.
        this.selectedIds = new ArrayList<>();
        this.selectedIds.clear();
        this.selectedIds.addAll(selectedIds);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchVod.VodSerial item) {
        // 显示剧集编号
        helper.setText(R.id.tvSerialNumber, item.getNumber());
        // Ids are compared as strings, the same form toggleSelect adds, so numeric and string ids
        // never mix.
        String serialId = String.valueOf(item.getId());
        // 显示选择状态
        if (selectedIds.contains(serialId)) {
            helper.setVisible(R.id.ivSerialSelect, true);
        } else {
            helper.setVisible(R.id.ivSerialSelect, false);
        }
    }

    public SearchVodAdapter getSearchAdapter() {
        return searchAdapter;
    }

    /**
     * Returns the live list, not a copy, so whoever keeps it sees every later toggle.
     */
    public List<String> getSelectedIds() {
        return selectedIds;
    }

    // 切换选择状态
    public void toggleSelect(int parentPosition,int position) {
        // Adds the id if absent and removes it if present; remove(Object) removes the string
        // itself, not an index.
        SearchVod.VodSerial item = getItem(position);
        String serialId = String.valueOf(item.getId());
        if (selectedIds.contains(serialId)) {
            selectedIds.remove(serialId);
        } else {
            selectedIds.add(serialId);
        }
        // Redraws only the tapped cell so its marker follows the new state.
        notifyItemChanged(position);
    }
}
