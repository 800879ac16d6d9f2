/*
 * Runs the watch-together video search screen for one room, whose id arrives as the "roomId"
 * extra. While the user types, each edit restarts a 300 ms timer on searchHandler, and only the
 * text left standing asks the server for keyword suggestions. A suggestion, a hot keyword, a
 * history tag or the search button all lead to searchVod2, which saves the keyword to history and
 * shows matching videos. Adding a video sends its episode ids to the room through addVodToRoom2,
 * which closes the screen. clickedVodPosition links the result list to the episode picker: it
 * records the row whose picker was opened, and events 7700 and 7800 then act on that row. Three
 * panels share the screen, swapped by visibility: history and hot keywords, suggestions, and
 * results.
 */
package com.solnelia.lovenote.controller.activity.watch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.qcloud.tim.uikit.utils.SPUtils;
import com.solnelia.base.common.StringUtils;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.system.WeakHandler;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.adapter.watch.HotSearchFieldAdapter;
import com.solnelia.lovenote.controller.adapter.watch.SearchKeyAdapter;
import com.solnelia.lovenote.controller.adapter.watch.SearchVodAdapter;
import com.solnelia.lovenote.dialog.DialogHelper;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.bean.AddVodToRoom;
import com.solnelia.lovenote.model.bean.HotField;
import com.solnelia.lovenote.model.bean.SearchVod;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.LinkedList;
import java.util.List;

public class HotSearchActivity extends BaseActivity<HotSearchActivity> {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.srl)
    GSwipeRefreshLayout srl;
    @BindView(R.id.tvHistoryClear)
    TextView tvSearchClear;
    @BindView(R.id.tfHistorySearch)
    TagFlowLayout tfHistorySearch;
    @BindView(R.id.rvHotSearch)
    RecyclerView rvHotSearch;
    @BindView(R.id.llSearchData)
    LinearLayout llSearchData;
    @BindView(R.id.rlHistorySearch)
    RelativeLayout rlHistorySearch;
    @BindView(R.id.llHotSearch)
    LinearLayout llHotSearch;
    @BindView(R.id.rvSearchVod)
    RecyclerView rvSearchVod;
    @BindView(R.id.tvSearchKey)
    TextView tvSearchKey;
    @BindView(R.id.rvSearchKey)
    RecyclerView rvSearchKey;
    @BindView(R.id.llSearchKey)
    LinearLayout llSearchKey;

    private String roomId;
    private int clickedVodPosition;
    private LinkedList<String> historyList = new LinkedList<>();
    private RecyclerViewHelper fieldHelper;
    private RecyclerViewHelper keyHelper;
    private RecyclerViewHelper vodHelper;

    /**
     * Stores the room id as a string extra; FLAG_ACTIVITY_SINGLE_TOP reuses an instance already on
     * top of the stack instead of stacking a second one.
     */
    public static void launch(Activity from, String roomId) {
        Intent intent = new Intent(from, HotSearchActivity.class);
        intent.putExtra("roomId", roomId);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(from, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_hot_search;
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        // Event 7700 carries a list of id strings, which become the selected episodes of the row
        // last recorded in clickedVodPosition; the null check skips the event if the result list
        // has not been built yet.
        addRxRegister(
                7700,
                EventBus.subscribe(7700, new rx.functions.Action1<List<String>>() {
                    @Override
                    public void call(List<String> strings) {
                        if (vodHelper != null) {
                            SearchVodAdapter vodAdapter = vodHelper.getAdapter();
                            vodAdapter.updateSelectedIds(clickedVodPosition, strings);
                        }
                    }
                })
        );
        // Event 7800 carries episode ids to add right away for the row in clickedVodPosition, with
        // roomId parsed as an int.
        addRxRegister(
                7800,
                EventBus.subscribe(7800, new rx.functions.Action1<int[]>() {
                    @Override
                    public void call(int[] serialArr) {
                        if (vodHelper != null) {
                            SearchVodAdapter vodAdapter = vodHelper.getAdapter();
                            SearchVod searchVod = vodAdapter.getItem(clickedVodPosition);
                            int vodId = searchVod.getVod_id();
                            addVodToRoom2(vodId, Integer.parseInt(roomId), serialArr);
                        }
                    }
                })
        );
        loadHotFields();
        loadHistory();

        // The tag adapter wraps historyList itself, so loadHistory, saveHistory and the clear
        // dialog change that same list in place and then call onChanged to redraw it.
        tfHistorySearch.setAdapter(new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String text) {
                TextView tv = (TextView) LayoutInflater.from(activity)
                        .inflate(R.layout.tag_flow_layout_tv,
                                tfHistorySearch, false);
                // Keywords of 9 or more characters show their first 8 plus "...", so a
                // 10-character keyword shows 8 characters; one of exactly 8 shows whole.
                if (text.length() >= 9) {
                    tv.setText(text.substring(0, 8) + "...");
                } else {
                    tv.setText(text);
                }
                return tv;
            }
        });
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        ViewUtils.setupToolbar(activity, tb, "", true);
        roomId = getIntent().getStringExtra("roomId");
        // Hot keywords go in a two-column grid; tapping one runs the full search for it.
        fieldHelper = new RecyclerViewHelper(rvHotSearch)
                .withLayoutManager(new GridLayoutManager(activity, 2))
                .withSwipeRefresh(srl, false)
                .withAdapter(new HotSearchFieldAdapter(activity))
                .apply()
                .addItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HotSearchFieldAdapter adapter1 = (HotSearchFieldAdapter) adapter;
                        String keyword = adapter1.getData().get(position);
                        searchVod2(keyword);
                    }
                });
        // Suggestions from showSearchKeys; tapping one searches for it.
        keyHelper = new RecyclerViewHelper(rvSearchKey)
                .withLayoutManager(new LinearLayoutManager(activity))
                .withAdapter(new SearchKeyAdapter())
                .apply()
                .addItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        SearchKeyAdapter adapter1 = (SearchKeyAdapter) adapter;
                        String keyword = adapter1.getItem(position);
                        searchVod2(keyword);
                    }
                });
        // Result rows show an empty-state layout when a search returns nothing; only child views
        // (the add and more buttons) react to taps.
        vodHelper = new RecyclerViewHelper(rvSearchVod)
                .withLayoutManager(new LinearLayoutManager(activity))
                .withSwipeRefresh(srl, false)
                .withAdapter(new SearchVodAdapter(activity))
                .setEmptyViewLayout(activity, R.layout.list_empty_search_vod, true, true)
                .useDefaultLoadAnimation()
                .apply()
                .addItemTouchListener(new OnItemChildClickListener() {
                    @Override
                    public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        SearchVodAdapter vodAdapter = (SearchVodAdapter) adapter;
                        SearchVod vod = vodAdapter.getItem(position);
                        int vodId = vod.getVod_id();
                        List<SearchVod.VodSerial> serialList = vod.getVod_serial();
                        switch (view.getId()) {
                            case R.id.tvVodAdd:
                                List<String> selectedSerials = vodAdapter.getSelectedIds(position);
                                int[] serialIds;
                                // Sends every episode when none or all are selected: with 5
                                // episodes, 0 or 5 picks give all five ids, while picks "12" and
                                // "15" give {12, 15}.
                                if (selectedSerials == null || selectedSerials.size() == 0 || selectedSerials.size() == serialList.size()) { // 此时添加所有
                                    serialIds = new int[serialList.size()];
                                    for (int i = 0; i < serialList.size(); i++) {
                                        serialIds[i] = serialList.get(i).getId();
                                    }
                                } else {
                                    serialIds = new int[selectedSerials.size()];
                                    for (int i = 0; i < selectedSerials.size(); i++) {
                                        serialIds[i] = Integer.parseInt(selectedSerials.get(i));
                                    }
                                }
                                addVodToRoom2(vodId, Integer.parseInt(roomId), serialIds);
                                break;
                            case R.id.tvVodMore:
                                // Recorded before opening the picker so events 7700 and 7800 can
                                // later find this row.
                                clickedVodPosition = position;
                                List<String> selectedSerials1 = vodAdapter.getSelectedIds(position);
                                if (selectedSerials1 == null) {
                                    MoreVodSerialActivity.start(activity, roomId, vodId, vod.getVod_name(), vod.getVod_season(), serialList, null);
                                } else {
                                    MoreVodSerialActivity.start(activity, roomId, vodId, vod.getVod_name(), vod.getVod_season(), serialList, selectedSerials1);
                                }
                                break;
                        }
                    }
                });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSearchButton();

                // Debounce: any pending suggestion request is dropped and a new one is queued 300
                // ms out, so typing "abc" quickly sends only "abc".
                if (searchHandler.hasMessages(msgSearch)) {
                    searchHandler.removeMessages(msgSearch);
                }
                Message msg = Message.obtain();
                msg.what = msgSearch;
                msg.obj = s.toString();
                searchHandler.sendMessageDelayed(msg, searchDelayMillis);
            }
        });
        tfHistorySearch.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tag position indexes historyList directly, since the adapter draws that same
                // list.
                String keyword = historyList.get(position);
                searchVod2(keyword);
                return true;
            }
        });
        // Starts on the history and hot-keyword panel with the button state matching the field.
        refreshSearchButton();
        llSearchData.setVisibility(View.VISIBLE);
        llSearchKey.setVisibility(View.GONE);
        rvSearchVod.setVisibility(View.GONE);
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
        RecyclerViewHelper.clearReferences(vodHelper);
        RecyclerViewHelper.clearReferences(fieldHelper);
        RecyclerViewHelper.clearReferences(keyHelper);
        // Drops queued suggestion messages so none runs after the screen is torn down.
        searchHandler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.tvSearch, R.id.tvHistoryClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSearch:
                // Trimmed, so a field holding only spaces counts as empty and shows the hint as a
                // toast.
                String keyword = etSearch.getText().toString().trim();
                if (StringUtils.isEmpty(keyword)) {
                    ToastUtils.show(etSearch.getHint().toString());
                    return;
                }
                searchVod2(keyword);
                break;
            case R.id.tvHistoryClear: // 清空历史记录
                showConfirmDialog("确定要删除全部记录么?", "取消", "确定");
                break;
        }
    }

    /**
     * An empty field disables and dims the search button and returns to the history panel.
     * Non-empty text only enables the button; panels change when suggestions or results arrive.
     */
    private void refreshSearchButton() {
        if (TextUtils.isEmpty(etSearch.getText().toString())) {
            tvSearch.setEnabled(false);
            tvSearch.setTextColor(getResources().getColor(R.color.white_alpha_25));
            llSearchData.setVisibility(View.VISIBLE);
            llSearchKey.setVisibility(View.GONE);
            rvSearchVod.setVisibility(View.GONE);
        } else {
            tvSearch.setEnabled(true);
            tvSearch.setTextColor(getResources().getColor(R.color.white_alpha_90));
        }
    }

    /**
     * The first label goes on the left button, which only dismisses; the second goes on the right
     * button, which erases the stored history, empties the shared list, redraws the tags and hides
     * the history section.
     */
    private void showConfirmDialog(String content, String sure, String clear) {
        new DialogHelper.DialogBuilder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_leave_room)
                .setDimAmount(0.54f)
                .setScreenWidthAspect(this, 1f)
                .setScreenHeightAspect(this, 1f)
                .setOnBindViewListener(holder -> {
                    TextView tvContent = holder.getView(R.id.tv_content);
                    TextView tvSure = holder.getView(R.id.tv_left_btn);
                    TextView tvClear = holder.getView(R.id.tv_right_btn);
                    tvContent.setText(content);
                    tvSure.setText(sure);
                    tvClear.setText(clear);
                })
                .addOnClickListener(R.id.tv_left_btn, R.id.tv_right_btn)
                .setOnViewClickListener((holder, view, dialog) -> {
                    if (view.getId() == R.id.tv_left_btn) { // 取消
                        dialog.dismiss();
                    } else {
                        SPUtils.removeKey(SPUtils.getSharedPreferences("", this), "HISTORY_SEARCH_LIST");
                        historyList.clear();
                        tfHistorySearch.onChanged();
                        rlHistorySearch.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Reads the stored JSON under HISTORY_SEARCH_LIST and parses it with UserSession.getList. It
     * then refills historyList in place rather than replacing it, because the tag adapter holds
     * that object. The history section shows only when entries exist.
     */
    private void loadHistory() {
        String historyListJsonString = SPUtils.getSharedPreferences("", this).getString("HISTORY_SEARCH_LIST", "");
        LinkedList<String> list = UserSession.getList(historyListJsonString, "HISTORY_SEARCH_LIST", String.class);
        historyList.clear();
        historyList.addAll(list);
        if (historyList == null || historyList.size() == 0) {
            rlHistorySearch.setVisibility(View.GONE);
        } else {
            rlHistorySearch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the watch-together config and shows at most its first 10 hot keywords: 14 keywords
     * give the first 10, 6 give all 6. A missing or empty list, or a failed call, hides the hot
     * section.
     */
    private void loadHotFields() {
        ApiClient.enqueue(new ApiClient().create(API.class).getWatchTogetherConfig(), null, new ApiClient.ApiCallback<HotField>() {

            @Override
            public void onSuccess(int code, String message, HotField data) {
                List<String> fields = data.getHotSearchField();
                if (fields != null && fields.size() > 0) {
                    llHotSearch.setVisibility(View.VISIBLE);
                    if (fields.size() >= 10) {
                        fields = fields.subList(0, 10);
                        fieldHelper.showDataPaged(null, fields, false);
                    } else {
                        fieldHelper.showDataPaged(null, fields, false);
                    }
                } else {
                    llHotSearch.setVisibility(View.GONE);
                    fieldHelper.finishLoadMore(false, null);
                }
            }

            @Override
            public void onFailure(int code, String message, HotField hotField) {
                llHotSearch.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Reloads the stored list first, so the in-memory list matches storage before the new keyword
     * goes in. A keyword already present returns early and keeps its old place.
     */
    private void saveHistory(String keyword) {
        String historyListJsonString = SPUtils.getSharedPreferences("", this).getString("HISTORY_SEARCH_LIST", "");
        LinkedList<String> list = UserSession.getList(historyListJsonString, "HISTORY_SEARCH_LIST", String.class);
        historyList.clear();
        historyList.addAll(list);
        if (historyList.contains(keyword)) {
            return;
        }
        rlHistorySearch.setVisibility(View.VISIBLE);
        // The history holds at most 8 entries, newest first: at 8, the oldest (last) entry is
        // dropped before the new one goes in front.
        if (historyList.size() >= 8) {
            historyList.removeLast();
        }
        historyList.addFirst(keyword);
        // Persists the updated list under the same key, then redraws the tags.
        UserSession.saveList(SPUtils.getSharedPreferences("", this).getString("HISTORY_SEARCH_LIST", ""), "HISTORY_SEARCH_LIST", historyList);
        tfHistorySearch.onChanged();
    }

    /**
     * Holds the screen through WeakHandler and, for message 1 (the same value as msgSearch),
     * requests keyword suggestions for the text in msg.obj.
     */
    private static class SearchHandler extends WeakHandler<Activity> {
        public SearchHandler(Activity context) {
            super(context);
        }

        @Override
        public void handleMessage(Message msg, final Activity reference) {
            if (msg.what == 1) {
                String keyword = (String) msg.obj;
                // Empty text sends no request; refreshSearchButton has already restored the
                // history panel.
                if (StringUtils.isEmpty(keyword)) {
                    return;
                }
                // On success the reference is cast back to HotSearchActivity to show the list;
                // failures are ignored and leave the current panel as it is.
                ApiClient.enqueue(new ApiClient().create(API.class).searchKeyMate(keyword), null, new ApiClient.ApiCallback<List<String>>() {
                    @Override
                    public void onSuccess(int code, String message, List<String> data) {
                        ((HotSearchActivity) reference).showSearchKeys(keyword, data);
                    }

                    @Override
                    public void onFailure(int code, String message, List<String> data) {

                    }

                });
            }
        }
    }

    /**
     * The what code and delay used by the typing debounce and cancelled by searchVod2 and
     * releaseResources.
     */
    private final int msgSearch = 1;
    private final int searchDelayMillis = 300;
    private SearchHandler searchHandler = new SearchHandler(this);

    /**
     * Switches to the suggestion panel with a header quoting the typed keyword; the null check
     * covers a reply that arrives before the list exists.
     */
    private void showSearchKeys(String keyword, List<String> keys) {
        llSearchData.setVisibility(View.GONE);
        llSearchKey.setVisibility(View.VISIBLE);
        rvSearchVod.setVisibility(View.GONE);
        tvSearchKey.setText(String.format("搜索“%s”", keyword));
        if (keyHelper != null) {
            keyHelper.showDataPaged(null, keys, false);
        }
    }

    /**
     * Every search path ends here: it rejects empty keywords with the hint toast, saves the
     * keyword to history, then asks for matching videos behind a wait dialog.
     */
    private void searchVod2(String keyword) {
        if (StringUtils.isEmpty(keyword)) {
            ToastUtils.show(etSearch.getHint().toString());
            return;
        }
        // A suggestion still waiting would hide the results when it arrives.
        searchHandler.removeMessages(msgSearch);
        saveHistory(keyword);

        ApiClient.enqueue(new ApiClient().create(API.class).searchVod(keyword), showWaitDialog(true), new ApiClient.ApiCallback<List<SearchVod>>() {
            @Override
            public void onSuccess(int code, String message, List<SearchVod> data) {
                // Success always switches to the results panel; null data ends loading so the
                // empty view can appear.
                llSearchKey.setVisibility(View.GONE);
                llSearchData.setVisibility(View.GONE);
                rvSearchVod.setVisibility(View.VISIBLE);
                if (data != null) {
                    vodHelper.showDataPaged(null, data, false);
                } else {
                    vodHelper.finishLoadMore(false, null);
                }
            }

            @Override
            public void onFailure(int code, String message, List<SearchVod> data) {

            }
        });
    }

    /**
     * Posts the video id, room id and episode ids to the server. The screen closes whether the
     * call succeeds or fails. Only a Boolean reply shows the success toast and posts event 7600
     * with TRUE.
     */
    private void addVodToRoom2(int vodId, int roomId, int[] serialIds) {
        AddVodToRoom vodToRoom = new AddVodToRoom();
        vodToRoom.setVodId(vodId);
        vodToRoom.setRoomId(roomId);
        vodToRoom.setAddSerialDataArr(serialIds);
        ApiClient.enqueue(new ApiClient().create(API.class).addVodToRoom(vodToRoom), null, new ApiClient.ApiCallback<Object>() {
            @Override
            public void onSuccess(int code, String message, Object data) {
                if (data instanceof Boolean) {
                    ToastUtils.show("视频添加成功");
                    EventBus.postMessage(new EventBus.EventMessage<>(7600, Boolean.TRUE));
                }
                finish();
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                finish();
            }
        });
    }

}
