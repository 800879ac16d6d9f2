/*
 * Shows a paged list of hot picks with pull-to-refresh and load-more, and turns a tapped item into
 * a shared viewing room. A tap runs a chain of async calls: create a room on the server, store its
 * id in UserSession, add the item's resource to that room, create a chat group with the room id as
 * its ID, and open VideoDetailActivity for that group. Each step starts only from the success
 * callback of the one before it, so a failure anywhere ends the chain with at most a log line. The
 * page counter is shared by refresh and load-more requests.
 */
package com.solnelia.lovenote.controller.activity.watch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.system.ClickUtil;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.core.LogUtil;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.adapter.watch.HotHandPickAdapter;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.bean.AddVodToRoom;
import com.solnelia.lovenote.model.bean.HotHandPick;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class HotHandPickActivity extends BaseActivity<HotHandPickActivity> {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    GSwipeRefreshLayout srl;

    /**
     * Built in bindViews; initData calls autoRefresh on it, so it must exist before initData runs.
     */
    private RecyclerViewHelper listHelper;
    /**
     * Zero-based page index sent to the server: reset to 0 on refresh and advanced by one on
     * load-more.
     */
    private int page = 0; // 页数

    public static void startNewTask(Activity activity) {
        Intent intent = new Intent(activity, HotHandPickActivity.class);
        // SINGLE_TOP reuses the instance when it is already at the top of the task instead of
        // stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected void initData(Intent intent, Bundle extras) {
        // Fires the refresh listener bound in bindViews, which loads page 0.
        listHelper.autoRefresh();
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_hot_hand_pick;
    }

    @Override
    protected void bindViews(Intent intent, Bundle extras) {
        // The toolbar gets an empty title; the visible title is set on tvTitle instead.
        ViewUtils.setupToolbar(activity, tb, "", true);
        tvTitle.setText(activity.getString(R.string.hot_hand_pick));

        //构建recyclerView辅助
        listHelper = new RecyclerViewHelper(rv)
                .withLayoutManager(new LinearLayoutManager(activity))
                .withSwipeRefresh(srl, true)
                .withAdapter(new HotHandPickAdapter(activity))
                .setEmptyViewLayout(activity, R.layout.list_empty_grey, true, true)
                .setLoadMoreView(new RecyclerViewHelper.LoadMoreGreyView())
                .useDefaultLoadAnimation()
                .apply()
                .bindRefreshListener(() -> loadData(false)) // 下拉重新刷新第一页
                .bindLoadMore(i -> loadData(true)) // 上拉加载下一页
                .addItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View v, int position) {
                // Drops taps that come too soon after the previous one, so one tap does not create
                // several rooms.
                if (ClickUtil.isFastClick()) return;

                HotHandPick hot = ((HotHandPickAdapter) adapter).getItem(position);
                int resourcesId = hot.getResources_id();
                // createRoomAndAdd goes on to add the video only for TYPE_ROOM, so passing it here
                // is what lets the chain continue past room creation.
                createRoomAndAdd(resourcesId, VideoDetailActivity.TYPE_ROOM);
            }
        });
    }

    private void addVideoToRoom(int id, String roomId, int type) {
        Log.d("hotpick", "addVideoToRoom: " + id + " roomid" + roomId + " type" + type);
        AddVodToRoom vod = new AddVodToRoom();
        vod.setVodId(id);
        // The room id comes back as a String from the create-room response, but the request needs
        // an int; a non-numeric id throws NumberFormatException here.
        vod.setRoomId(Integer.parseInt(roomId));
        // An empty array adds no serial entries along with the video.
        vod.setAddSerialDataArr(new int[0]);
        ApiClient.enqueue(new ApiClient().create(API.class).addVodToRoom(vod), null, new ApiClient.ApiCallback<Object>() {
            @Override
            public void onFailure(int status, String msg, Object o) {
                Log.d("hotpick", "onFailure2: " + msg);
            }

            @Override
            public void onSuccess(int status, String msg, Object o) {
                Log.d("hotpick", "onResponse2: " + msg);
                // Any Boolean payload, true or false, moves on to group creation; any other
                // payload ends the chain after the log line.
                if (o instanceof Boolean) {
                    createChatGroup(roomId, type);
                }
            }

        });
    }

    private void createChatGroup(String roomId, int type) {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupName("一起看");
        info.setGroupType(V2TIMManager.GROUP_TYPE_MEETING);
        info.setIntroduction("");
        // The chat group reuses the room id as its ID, so the room and its chat share one
        // identifier.
        info.setGroupID(roomId);

        // An empty list means no extra members are named when the group is created.
        List<V2TIMCreateGroupMemberInfo> memberList = new ArrayList<>();
        V2TIMManager.getGroupManager().createGroup(info, memberList, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String groupId) {

                LogUtil.log("成功");
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
                chatInfo.setId(groupId);
                chatInfo.setChatName("名字吧");
                // On this path type is TYPE_ROOM, so the flag compared against TYPE_MESSAGE_VIDEO
                // is true whenever those two constants differ.
                VideoDetailActivity.start2(activity, type, roomId, type != VideoDetailActivity.TYPE_MESSAGE_VIDEO,
                        chatInfo, null);
            }

            @Override
            public void onError(int code, String desc) {
                LogUtil.log("失败码+" + desc);

            }
        });
    }

    private void createRoomAndAdd(int id, int type) {
        Call<Result> call = new ApiClient().create(API.class).createRoom();
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int status, String msg, Result.Data data) {
                // The new room id is saved before the video is added, so it stays stored even if
                // the later steps fail.
                UserSession.setRoomId(data.getId());
                if (type == VideoDetailActivity.TYPE_ROOM) {
                    addVideoToRoom(id, data.getId(), type);
                }
            }

            @Override
            public void onFailure(int status, String msg, Result.Data data) {
            }
        });
        activity.addResultObserver(call);
    }


    @Override
    protected void releaseResources(Bundle extras) {
        // Releases the helper's references when the activity tears down its resources.
        RecyclerViewHelper.clearReferences(listHelper);
    }

    public void loadData(boolean isLoadMore) {
        // Example: after pages 0 and 1 have loaded, page is 1; a load-more sets it to 2, and a
        // refresh sets it back to 0.
        page = isLoadMore ? page + 1 : 0;
        ApiClient.enqueue(new ApiClient().create(API.class).hotHandPick(page), null, new ApiClient.ApiCallback<List<HotHandPick>>() {
            @Override
            public void onFailure(int status, String msg, List<HotHandPick> data) {
                // Rolls back the increment so the next load-more asks for the same page again; for
                // example, a failed request for page 2 leaves page at 1.
                if (isLoadMore) page--;
                if (listHelper == null) return;
                listHelper.finishLoadMore(isLoadMore, msg);
            }

            @Override
            public void onSuccess(int status, String msg, List<HotHandPick> data) {
                if (listHelper == null) return;
                // isLoadMore is passed on so the helper can tell a fresh first page from a later
                // page.
                listHelper.showDataPaged(null, data, isLoadMore);
            }
        });
    }
}
