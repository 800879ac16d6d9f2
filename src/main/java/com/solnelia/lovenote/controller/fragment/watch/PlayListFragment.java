/*
 * Fragment listing the videos queued in a watch room, with paging and pull-to-refresh; hosts also
 * get swipe-to-delete and an add button. It keeps two parallel lists in the same order, so one
 * position indexes both. playLists holds the server entries shown by the adapter. videoList holds
 * a GSYVideoModel for each entry, built from its first play URL or "" when there is none. Changes
 * go out on the app EventBus: the adapter data on key 7400 after each load, the lists before and
 * after a delete on 7100, and a host's play tap on 7200. An incoming 7300 sets the highlighted
 * playing position, and any 7600 reloads from the first page.
 */
package com.solnelia.lovenote.controller.fragment.watch;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.fragment.base.LazyFragment;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.controller.activity.watch.HotSearchActivity;
import com.solnelia.lovenote.controller.adapter.watch.PlayingListAdapter;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.bean.DeleteVideo;
import com.solnelia.lovenote.model.bean.VideoPalyList;
import com.solnelia.lovenote.model.entity.VideoModel;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;
import com.solnelia.lovenote.view.SlideRecyclerView;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 播放列表
 */
public class PlayListFragment extends LazyFragment<PlayListFragment> {

    @BindView(R.id.srl)
    GSwipeRefreshLayout srl;
    @BindView(R.id.rv_slide_video_playing)
    SlideRecyclerView rvVideoPlaying;
    @BindView(R.id.ll_empty_list)
    LinearLayout llEmptyList;
    @BindView(R.id.tv_add_video)
    TextView tvAddVideo;
    private RecyclerViewHelper listHelper;
    private PlayingListAdapter listAdapter;

    private List<GSYVideoModel> videoList = new ArrayList<>();
    private List<VideoPalyList> playLists = new ArrayList<>();
    private boolean isHost;
    private String groupId;

    /**
     * The list must be Serializable, since it is cast for the Bundle. roomId must parse as an
     * integer, because loadVideoList passes it to Integer.valueOf.
     */
    public static PlayListFragment newInstance(List<VideoPalyList> list, String roomId, boolean isHost) {
        Bundle args = new Bundle();
        args.putSerializable("video_data", (Serializable) list);
        args.putString("roomId", roomId);
        args.putBoolean("isHost", isHost);
        PlayListFragment fragment = new PlayListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Deletes the binding on the server. Only a response count of exactly 1 updates the UI:
     * position is removed from both lists, the adapter redraws, and swipe menus close. Then 7100
     * carries a VideoModel with the live list after removal and a copy from before. Example: three
     * items with position 1 deleted give a before-list of 3 and a model list of 2. Failures are
     * ignored.
     */
    private void deleteVideo2(int videoId, final int position) {
        ApiClient.enqueue(

                new ApiClient().create(API.class).deleteVideo(videoId),
                null, new ApiClient.ApiCallback<DeleteVideo>() {
                    @Override
                    public void onSuccess(int code, String msg, DeleteVideo data) {
                        if (data.getCount() == 1) {
                            ToastUtil.toastShortMessage("删除成功");
                            List<GSYVideoModel> dataList = new ArrayList<>();
                            dataList.clear();
                            dataList.addAll(videoList);
                            // Once loadVideoList has run, playLists is the adapter's own data
                            // list, so this removal is what notifyDataSetChanged redraws.
                            videoList.remove(position);
                            playLists.remove(position);
                            Log.d("devtag", "onResponse2: " + playLists.size());
                            listAdapter.notifyDataSetChanged();
                            rvVideoPlaying.closeAll();
                            VideoModel videoModel = new VideoModel();
                            videoModel.setModelList(videoList);
                            videoModel.setDeforeDeleteList(dataList);
                            EventBus.postMessage(new EventBus.EventMessage<>(7100, videoModel));
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, DeleteVideo model) {

                    }
                }

        );

    }

    /**
     * Cursor 0 loads the first page. Load-more passes the last row's vod_room_bind_vod_id instead.
     * The page goes to listHelper with the isMore flag. Then playLists is rebound to the adapter's
     * full data and videoList is rebuilt from every row, not only the new page. Nothing happens if
     * listHelper is not built yet, and failures are ignored.
     */
    private void loadVideoList(String gid, boolean isMore, int cursor) {
        Log.d("devtag", "getVideoPlayList: ");
        ApiClient.enqueue(
                new ApiClient().create(API.class).getVideoPlayList(Integer.valueOf(gid), cursor),
                null, new ApiClient.ApiCallback<List<VideoPalyList>>() {
                    @Override
                    public void onSuccess(int code, String msg, List<VideoPalyList> data) {
                        if (listHelper == null) {
                            return;
                        }
                        listHelper.showDataPaged(null, data, isMore);
                        playLists = listAdapter.getData();
                        if (videoList != null && videoList.size() > 0) {
                            videoList.clear();
                        }
                        for (VideoPalyList videoPalyList : playLists) {
                            List<VideoPalyList.VodSerialNumberBean.PlayInfoBean> list = videoPalyList.getVod_serial_number().getPlayInfo();
                            // Only the first play info of each entry is used.
                            if (list.size() > 0) {
                                videoList.add(new GSYVideoModel(list.get(0).getPlayURL(), videoPalyList.getVod_name()));
                            } else {
                                videoList.add(new GSYVideoModel("", videoPalyList.getVod_name()));
                            }

                        }
                        // ChatRoomFragment sets its hasVideos flag from this list.
                        EventBus.postMessage(new EventBus.EventMessage<>(7400, listAdapter.getData()));
                        updateEmptyView();
                    }

                    @Override
                    public void onFailure(int code, String msg, List<VideoPalyList> model) {

                    }
                }

        );

    }

    /**
     * Refresh reloads from cursor 0. Load-more runs only when at least one row exists and uses the
     * last row's bind id as cursor. Example: rows with ids 5, 9 and 12 make the next request use
     * 12. Item taps do nothing; play and delete go through the adapter's ItemListener.
     */
    private void initList(RecyclerView rv) {
        listHelper = new RecyclerViewHelper(rv).withLayoutManager(new LinearLayoutManager(getActivity()))
                .withSwipeRefresh(srl, true).withAdapter(listAdapter)
                .setEmptyViewLayout(getActivity(), R.layout.list_empty_grey, true, false)
                .setLoadMoreView(new RecyclerViewHelper.LoadMoreTrans2View()).apply()
                .bindRefreshListener(() -> {
                    loadVideoList(groupId, false, 0);
                }).bindLoadMore((pages) -> {
                    if (listAdapter.getData().size() > 0) {
                        loadVideoList(groupId, true, listAdapter.getData().get(listAdapter.getData().size() - 1).getVod_room_bind_vod_id());
                    }
                }).addItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        //Nothing
                    }
                });
    }

    /**
     * Driven by playLists, so it follows both loads and deletes.
     */
    private void updateEmptyView() {
        if (playLists.size() == 0) {
            llEmptyList.setVisibility(View.VISIBLE);
            rvVideoPlaying.setVisibility(View.GONE);
        } else {
            llEmptyList.setVisibility(View.GONE);
            rvVideoPlaying.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_play_list;
    }

    /**
     * listAdapter must exist before initList, which passes it to withAdapter. Non-hosts get no add
     * button and no sliding, so they cannot reach the delete action.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        groupId = getArguments().getString("roomId");
        isHost = getArguments().getBoolean("isHost");
        listAdapter = new PlayingListAdapter(getActivity());
        if (isHost) {
            tvAddVideo.setVisibility(View.VISIBLE);
        } else {
            tvAddVideo.setVisibility(View.GONE);
            rvVideoPlaying.setSlideEnabled(false);
        }
        initList(rvVideoPlaying);
        listAdapter.setItemListener(new PlayingListAdapter.ItemListener() {
            @Override
            public void onPlayClick(View view, int position, boolean isPlaying) {
                if (isPlaying || !isHost) {
                    return;
                }
                EventBus.postMessage(new EventBus.EventMessage<>(7200, position));
                if (listAdapter != null) {
                    listAdapter.setPlayingPosition(position);
                }
            }

            @Override
            public void onDeleteClick(View view, int position, boolean isPlaying) {
                if (isPlaying) {
                    Toast.makeText(getActivity(), "正在播放的视频不能删除哦~", Toast.LENGTH_SHORT).show();
                    rvVideoPlaying.closeAll();
                } else {
                    if (playLists.size() > 0 && position < playLists.size()) {
                        deleteVideo2(playLists.get(position).getVod_room_bind_vod_id(), position);
                    }
                }
            }
        });
        // Another component reports the playing position here so the adapter can highlight it.
        addRxRegister(7300, EventBus.subscribe(7300, (Integer integer) -> {
            if (listAdapter != null) {
                listAdapter.setPlayingPosition(integer);
            }
        }));
        // Any value on 7600 reloads the list from the first page.
        addRxRegister(7600, EventBus.subscribe(7600, new rx.functions.Action1<Boolean>() {
            @Override
            public void call(Boolean model) {
                loadVideoList(groupId, false, 0);
            }
        }));
    }

    @Override
    protected void clearData(Bundle outState) {

    }

    /**
     * Seeds both lists from the "video_data" argument so rows appear before the network answers.
     * loadVideoList then replaces them with server data.
     */
    @Override
    protected void refreshData() {
        Bundle args = getArguments();
        List<VideoPalyList> datalist = (List<VideoPalyList>) args.getSerializable("video_data");
        for (VideoPalyList model : datalist) {
            playLists.add(model);
            List<VideoPalyList.VodSerialNumberBean.PlayInfoBean> list = model.getVod_serial_number().getPlayInfo();
            // entries without play info get an empty url
            videoList.add(new GSYVideoModel(list.size() > 0 ? list.get(0).getPlayURL() : "", model.getVod_name()));
        }
        // adapter数据
        if (listHelper != null) {
            listHelper.showDataPaged(null, playLists, false);
        }
        updateEmptyView();
        loadVideoList(groupId, false, 0);

    }

    /**
     * Opens the search screen for adding videos to this room's group.
     */
    @OnClick(R.id.tv_add_video)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_add_video) {
            HotSearchActivity.launch(getActivity(), groupId);
        }
    }

}
