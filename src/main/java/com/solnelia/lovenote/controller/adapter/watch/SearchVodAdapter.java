/*
 * Binds one search result per row: the source URL, a title built from name, season, episode count
 * and end flag, and a nested six-column grid of up to six episodes whose selection sets the add
 * button's label. Selections are kept per row in serialSelectionMap, keyed by the row's adapter
 * position as a string. Each bind builds a fresh VodSerialAdapter seeded from that entry, and each
 * episode tap writes the child's live list back through setSelectedIds. Taps on the add button and
 * the more link are only registered here as child clicks. updateSelectedIds lets outside code
 * replace a row's selection and rebind that row.
 */
package com.solnelia.lovenote.controller.adapter.watch;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.model.bean.SearchVod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 视频搜索结果适配器
 * 显示：名称、网址、选集、确认添加按钮
 */
public class SearchVodAdapter extends BaseQuickAdapter<SearchVod, BaseViewHolder> {
    /**
     * Context used for the child grids' layout managers and for each VodSerialAdapter.
     */
    private BaseActivity activity;
    /**
     * Maps a row position string to its selected episode ids; an empty list means nothing picked,
     * which the button shows as 全部添加.
     */
    private HashMap<String, List<String>> serialSelectionMap;

    public SearchVodAdapter(BaseActivity activity) {
        super(R.layout.list_item_search_vod);
        this.activity = activity;
        serialSelectionMap = new HashMap<>();
        serialSelectionMap.clear();
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchVod item) {
        // The selection map is keyed by this position, so a stored selection belongs to a
        // position, not to a SearchVod item, if rows move.
        int adapterPosition = helper.getAdapterPosition();
        item.getVod_id();
        String vodName = item.getVod_name();
        String vodYear = item.getVod_season();
        int vodSerialCount = item.getVod_serial_count();
        boolean vodIsEnd = item.isVod_is_end();
        String vodUrl = item.getVod_source_video_url();
        int vodType = item.getVod_type();
        List<SearchVod.VodSerial> serialList = item.getVod_serial();

        // 显示网址
        helper.setText(R.id.tvVodUrl,vodUrl);

        // The first bind of a position stores an empty list, so getSelectedIds returns a list, not
        // null, for any row that has been bound.
        final List<String> selectedSerialIds;
        String itemKey = String.valueOf(adapterPosition);
        if (serialSelectionMap.containsKey(itemKey)) {
            selectedSerialIds = serialSelectionMap.get(itemKey);
        } else {
            selectedSerialIds = new ArrayList<>();
            serialSelectionMap.put(itemKey, selectedSerialIds);
        }

        int vSize = selectedSerialIds.size();
        String text ;
        // With 10 episodes, 0 or 10 selected shows 全部添加, while 3 selected shows 确认添加(3).
        if (vSize == 0 || vSize == serialList.size()) {//如果列表是0或等于总集数（包括总集数是0）
            text = "全部添加";
        } else {
            text = "确认添加(" + vSize + ")";
        }
        helper.setText(R.id.tvVodAdd,text);
        //集数

        RecyclerView rvSerial = helper.getView(R.id.rvVodSerial);
        if (serialList != null && serialList.size() > 0) {
            //显示集数
            int serialSize = serialList.size();
            rvSerial.setVisibility(View.VISIBLE);
            // A new child adapter is built on every bind. It copies selectedSerialIds, so toggles
            // change the copy, not the list stored in the map.
            new RecyclerViewHelper(rvSerial)
                    .withLayoutManager(new GridLayoutManager(activity, 6))
                    .withAdapter(new VodSerialAdapter(activity, this, selectedSerialIds))
                    .apply()
                    .addItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                        @Override
                        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                            VodSerialAdapter serialAdapter = (VodSerialAdapter) adapter;

                            final List<SearchVod.VodSerial> data = serialAdapter.getData();
                            SearchVod.VodSerial vodSerial = data.get(position);
                            // The toggle flips the id in the child's own list and redraws only
                            // that episode cell.
                            serialAdapter.toggleSelect(adapterPosition,position);

                            List<String> selectedIds = serialAdapter.getSelectedIds();
                            // Stores the child's list object itself, so from here on the map entry
                            // and the child share one list and later toggles show up in both.
                            setSelectedIds(adapterPosition, selectedIds);

                            final List<String> selectedSerialIds;
                            String itemKey = String.valueOf(adapterPosition);
                            String text ;
                            int vSize = 0;
                            // Recomputes the label the same way as the bind, so the button updates
                            // without rebinding the row and rebuilding its grid.
                            if (serialSelectionMap.containsKey(itemKey)) {
                                selectedSerialIds = serialSelectionMap.get(itemKey);
                                if (selectedSerialIds != null) {
                                    vSize = selectedSerialIds.size();
                                }
                            }
                            if (vSize == 0 || vSize == serialList.size()) {//如果列表是0或等于总集数（包括总集数是0）
                                text = "全部添加";
                            } else {
                                text = "确认添加(" + vSize + ")";
                            }
                            helper.setText(R.id.tvVodAdd,text);
                        }

                    }).replaceData(serialSize > 6 ? serialList.subList(0, 6) : serialList);
            // Only the first six episodes are shown: with 8 episodes the grid gets subList(0, 6),
            // a view over the first six, and the more link appears.
            helper.setVisible(R.id.tvVodMore, serialSize > 6);
        } else {
            rvSerial.setVisibility(View.GONE);
            helper.setVisible(R.id.tvVodMore, false);
        }

        //显示名称
        if (vodType == 3) {
            // Type 3 shows the bare name; other types append season, episode count and 全 when
            // ended, so season "2" and 12 episodes give the name followed by 212全.
            helper.setText(R.id.tvVodTitle, vodName);
        } else {
            helper.setText(R.id.tvVodTitle, vodName + vodYear + vodSerialCount + (vodIsEnd ? "全" : ""));
        }


        // 添加确认按钮点击
        helper.addOnClickListener(R.id.tvVodAdd);
        // Both views are registered as child-click targets of the row.
        helper.addOnClickListener(R.id.tvVodMore);
    }

    /**
     * Returns null for a position that was never bound or set.
     */
    public List<String> getSelectedIds(int adapterPosition) {
        String itemKey = String.valueOf(adapterPosition);
        return serialSelectionMap.get(itemKey);
    }
    /**
     * Stores the given list reference as is, without copying and without rebinding the row.
     */
    public void setSelectedIds(int adapterPosition, List<String> selectedIds) {
        String itemKey = String.valueOf(adapterPosition);
        serialSelectionMap.put(itemKey,selectedIds);
    }
    /**
     * Replaces the row's list and calls notifyItemChanged, so convert runs again, builds a new
     * child adapter seeded from the new list and recomputes the label.
     */
    public void updateSelectedIds(int adapterPosition, List<String> selectedIds) {
        String itemKey = String.valueOf(adapterPosition);
        if (serialSelectionMap.containsKey(itemKey)) {
            serialSelectionMap.remove(itemKey);
            serialSelectionMap.put(itemKey,selectedIds);
        } else{
            serialSelectionMap.put(itemKey,selectedIds);
        }
        notifyItemChanged(adapterPosition);//刷新adapter
    }
}
