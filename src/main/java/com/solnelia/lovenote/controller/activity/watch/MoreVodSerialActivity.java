/*
 * Shows the serial list of one video and lets the user pick entries, then reports the choice back
 * through EventBus and closes. start packs the video fields, serial list and prior selection into
 * the Intent extras. bindViews unpacks them and builds the RecyclerView with a
 * MoreVodSerialAdapter that receives the selection list. initData loads the serials and sets the
 * bottom button label. Row toggles keep that label in step with the selection count. The back
 * arrow posts the raw selected ids as event 7700, and the bottom button posts int ids as event
 * 7800.
 */
package com.solnelia.lovenote.controller.activity.watch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.adapter.watch.MoreVodSerialAdapter;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.model.bean.SearchVod;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreVodSerialActivity extends BaseActivity<MoreVodSerialActivity> {

    private String roomId;
    private int vodId;
    private String vodName;
    private String vodSeason;
    /**
     * Serial list from the launch extras; its size is the "everything selected" threshold used
     * both for the button label and for the confirm action.
     */
    private List<SearchVod.VodSerial> vodSerials = new ArrayList<>();
    /**
     * Filled in place in bindViews rather than reassigned, so this same list object is the one
     * passed to the adapter.
     */
    private List<String> selectSerialIds = new ArrayList<>();

    @BindView(R.id.ivMoreBack)
    ImageView ivMoreBack;
    @BindView(R.id.tvMoreTitle)
    TextView tvMoreTitle;
    @BindView(R.id.rvMoreVod)
    RecyclerView rvMoreVod;
    @BindView(R.id.tvMoreVodAll)
    TextView tvMoreVodAll;

    private RecyclerViewHelper recyclerHelper;

    /**
     * Entry point for callers; the extras keys written here must match the ones read back in
     * bindViews.
     */
    public static void start(Activity ac, String roomId, int vodId, String vodName, String vodSeason, List<SearchVod.VodSerial> bbs,
                             List<String> selectSerialIds) {
        Intent intent = new Intent(ac, MoreVodSerialActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putInt("vodId", vodId);
        bundle.putString("vodName", vodName);
        bundle.putString("vodSeason", vodSeason);
        // The cast needs bbs to be an ArrayList of Parcelable serials; any other List
        // implementation throws ClassCastException here.
        bundle.putParcelableArrayList("vodSerials", (ArrayList<? extends Parcelable>) bbs);
        // The selection must be a Serializable list, since it travels through the Bundle by
        // serialization rather than as a parcelable list.
        bundle.putSerializable("selectSerialIds", (Serializable) selectSerialIds);
        intent.putExtras(bundle);
        // With SINGLE_TOP, launching while this screen is already on top reuses that instance
        // instead of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(ac, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_more_vod_serial;
    }

    @Override
    protected void initData(Intent intent, Bundle state) {
        if (vodSerials != null) {
            recyclerHelper.replaceData(vodSerials);
        }
        int vodCount = ((MoreVodSerialAdapter) recyclerHelper.getAdapter()).getSelectIds().size();
        // The label rule: none or all selected shows "全部添加", a partial pick shows the count, e.g.
        // 2 of 5 selected gives "确认添加(2)".
        if (vodCount == 0 || vodCount == vodSerials.size()) {
            tvMoreVodAll.setText("全部添加");
        } else {
            tvMoreVodAll.setText("确认添加" + "(" + vodCount + ")");
        }
    }

    @Override
    protected void bindViews(Intent intent, Bundle state) {
        Bundle bundle = getIntent().getExtras();
        roomId = bundle.getString("roomId");
        vodId = bundle.getInt("vodId");
        vodName = bundle.getString("vodName");
        vodSeason = bundle.getString("vodSeason");
        vodSerials = bundle.getParcelableArrayList("vodSerials");
        // Unchecked cast of the serialized selection; a null extra leaves the field's empty list
        // as it is.
        List<String> selectSerialIds = (List<String>) bundle.getSerializable("selectSerialIds");
        if (selectSerialIds != null) {
            this.selectSerialIds.clear();
            this.selectSerialIds.addAll(selectSerialIds);
        }
        // The adapter is created with this.selectSerialIds, so any selection passed in at launch
        // is already present when the rows first bind.
        recyclerHelper = new RecyclerViewHelper(rvMoreVod)
                .withLayoutManager(new LinearLayoutManager(activity))
                .withAdapter(new MoreVodSerialAdapter(activity, vodName, this.selectSerialIds))
                .setEmptyViewLayout(activity, R.layout.list_empty_grey, true, true)
                .apply().addItemTouchListener(new OnItemChildClickListener() {
                    @Override
                    public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        MoreVodSerialAdapter serialAdapter = ((MoreVodSerialAdapter) adapter);
                        switch (view.getId()) {
                            case R.id.tvMoreListAdd:
                                // Flips the tapped row's selection, then recounts so the label
                                // follows the same none/partial/all rule as initData.
                                serialAdapter.toggleSelect(position);
                                int vodCount = serialAdapter.getSelectIds().size();
                                if (vodCount == 0 || vodCount == vodSerials.size()) {
                                    tvMoreVodAll.setText("全部添加");
                                } else {
                                    tvMoreVodAll.setText("确认添加" + "(" + vodCount + ")");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
        // "%s%s" joins the name and season with no separator; a null part is printed as the text
        // "null".
        String title = String.format("%s%s", vodName, vodSeason);
        tvMoreTitle.setText(title);
    }

    @Override
    protected void releaseResources(Bundle state) {
        // Lets the helper drop its references when the activity releases its resources.
        RecyclerViewHelper.clearReferences(recyclerHelper);
    }

    @OnClick({R.id.ivMoreBack, R.id.tvMoreVodAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivMoreBack:
                // Back does not cancel: the adapter's current selection strings are posted as
                // event 7700 before the screen closes.
                List<String> addedSerialIds = ((MoreVodSerialAdapter) recyclerHelper.getAdapter()).getSelectIds();
                EventBus.postMessage(new EventBus.EventMessage<>(7700, addedSerialIds));
                finish();
                break;
            case R.id.tvMoreVodAll:
                int[] selectSerialIds1;
                List<String> addedSerialIds1 = ((MoreVodSerialAdapter) recyclerHelper.getAdapter()).getSelectIds();
                // nothing or everything selected: add the whole serial list
                if (addedSerialIds1 == null || addedSerialIds1.size() == 0 || addedSerialIds1.size() == vodSerials.size()) {
                    // Fallback branch: the ids of the whole serial list are copied in list order,
                    // so an empty selection behaves the same as selecting everything.
                    selectSerialIds1 = new int[vodSerials.size()];
                    for (int i = 0; i < vodSerials.size(); i++) {
                        selectSerialIds1[i] = vodSerials.get(i).getId();
                    }
                } else {
                    // Selected ids are kept as strings and parsed here; a non-numeric id throws
                    // NumberFormatException and neither the post nor finish() runs.
                    selectSerialIds1 = new int[addedSerialIds1.size()];
                    for (int i = 0; i < addedSerialIds1.size(); i++) {
                        selectSerialIds1[i] = Integer.parseInt(addedSerialIds1.get(i));
                    }
                }
                // Posts the int id array as event 7800 and then closes the screen.
                EventBus.postMessage(new EventBus.EventMessage<>(7800, selectSerialIds1));
                finish();
                break;
            default:
                break;
        }
    }

}
