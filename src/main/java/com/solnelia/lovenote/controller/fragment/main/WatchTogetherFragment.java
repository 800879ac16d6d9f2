/*
 * Runs the watch-together tab: a banner of background images, a paged list of hot recommendations,
 * and two buttons whose main action is creating a viewing room. Tapping a list item asks the
 * server for a new room and stores its id in UserSession. It then adds the tapped video to that
 * room, and once that call answers with a Boolean it creates a chat group with the same id and
 * opens VideoDetailActivity. The detail button takes the same room-and-group path without a video.
 * Pull-to-refresh reloads the banner and page 0, and load more fetches the next page; both share
 * the page field. Between initView and clearData the fragment stays registered on the default
 * EventBus, so a room play message can open that room.
 */
package com.solnelia.lovenote.controller.fragment.main;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solnelia.base.view.ScreenUtils;
import com.solnelia.base.system.ClickUtil;
import com.solnelia.base.component.ActivityStack;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.fragment.base.BaseFragment;
import com.solnelia.lovenote.controller.fragment.base.LazyFragment;
import com.solnelia.lovenote.core.LogUtil;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.controller.activity.watch.HotHandPickActivity;
import com.solnelia.lovenote.controller.activity.watch.VideoDetailActivity;
import com.solnelia.lovenote.controller.adapter.watch.HotRecommendAdapter;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.bean.AddVodToRoom;
import com.solnelia.lovenote.model.bean.BackgroudImage;
import com.solnelia.lovenote.model.bean.HotRecommend;
import com.solnelia.lovenote.model.message.PlayMessageBean;
import com.solnelia.lovenote.view.BackgroudImageBanner;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 一起看
 */
public class WatchTogetherFragment extends LazyFragment<WatchTogetherFragment> {
    @BindView(R.id.rlStatusBar)
    RelativeLayout rlStatusBar;
    @BindView(R.id.bbHotBackgroudImage)
    BackgroudImageBanner bbHotBackgroudImage;
    @BindView(R.id.btnHotChoice)
    Button btnHotChoice;
    @BindView(R.id.btnHotDetail)
    Button btnHotDetail;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    GSwipeRefreshLayout srl;

    /**
     * Created in initView; this class never sets the field back to null, because clearData only
     * passes it to clearReferences.
     */
    private RecyclerViewHelper recyclerHelper;
    /**
     * Index of the last hot-recommendation page requested: refresh resets it, load more advances
     * it, and a failed load more steps it back.
     */
    private int page = 0; // 起始页码

    /**
     * No arguments are needed, so the bundle handed to BaseFragment stays empty.
     */
    public static WatchTogetherFragment newInstance() {
        Bundle bundle = new Bundle();
        return BaseFragment.createFragment(WatchTogetherFragment.class, bundle);
    }


    /**
     * Second step for a tapped recommendation: the server puts video vodId into room roomId, and
     * only after that answers does createChatGroup run, so no screen opens before the video is in
     * the room.
     */
    private void addVideoToRoom(int vodId, String roomId, int type) {
        Log.d("yicooll", "addVideoToRoom: " + vodId + " roomid" + roomId + " type" + type);
        AddVodToRoom addVodToRoom = new AddVodToRoom();
        addVodToRoom.setVodId(vodId);
        // roomId arrives as a String from the room response, but the request needs an int; a
        // non-numeric id makes parseInt throw NumberFormatException before any request is sent.
        addVodToRoom.setRoomId(Integer.parseInt(roomId));
        addVodToRoom.setAddSerialDataArr(new int[]{});
        Call<Object> call = new ApiClient().create(API.class).addVodToRoom(addVodToRoom);
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Object>() {
            @Override
            public void onFailure(int code, String msg, Object data) {
                Log.d("yicooll", "onFailure2: " + msg);

            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                // Group creation needs the body to be a Boolean, of either value. Any other body
                // type, or a failure, leaves the room without a chat group and nothing opens.
                if (data instanceof Boolean) {
                    createChatGroup(roomId, type);
                    Log.d("yicooll", "onResponse2: " + msg);
                }

            }
        });
    }

    /**
     * 创建聊天群组
     */
    private void createChatGroup(String roomId, int type) {
        // The group id is set to the room id, so the IM group and the server room share one
        // identifier.
        final V2TIMGroupInfo v2TIMGroupInfo = new V2TIMGroupInfo();
        // 群名
        v2TIMGroupInfo.setGroupName("一起看");

        // 群类型：会议群
        v2TIMGroupInfo.setGroupType("Meeting");

        // 群简介
        v2TIMGroupInfo.setIntroduction("");
        v2TIMGroupInfo.setGroupID(roomId);
        // No initial members are passed.
        ArrayList<V2TIMCreateGroupMemberInfo> arrayList = new ArrayList<>();
        V2TIMManager.getGroupManager().createGroup(v2TIMGroupInfo, arrayList, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String groupID) {
                LogUtil.log("成功");
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
                chatInfo.setId(groupID);
                // The flag is false only when type is TYPE_MESSAGE_VIDEO. The trailing play
                // message is null because this path starts from a newly created room, not from a
                // received message.
                VideoDetailActivity.start2(getActivity(), type, roomId, type != VideoDetailActivity.TYPE_MESSAGE_VIDEO, chatInfo, null);
            }

            @Override
            public void onError(int code, String desc) {
                // A failure is only logged; no screen opens.
                LogUtil.log("失败码+" + desc);
            }
        });
    }


    /**
     * @param type 1001：点击热门推荐进入，先把视频加入房间再建群；其他值直接建群
     */
    private void createRoom2(int vodId, int type) {
        // The new room's id is saved in UserSession before either branch runs, so it stays stored
        // even if the add-video or group step later fails.
        Call<Result> call = new ApiClient().create(API.class).createRoom();
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {

            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                LogUtil.log("data+" + data.getId());
                UserSession.setRoomId(data.getId());
                // Only TYPE_ROOM adds the video first. For example, tapping a recommendation with
                // resources id 42 leads to addVideoToRoom(42, id, TYPE_ROOM); any other type goes
                // straight to createChatGroup and vodId is not sent.
                if (type == VideoDetailActivity.TYPE_ROOM) {
                    addVideoToRoom(vodId, data.getId(), type);
                } else {
                    createChatGroup(data.getId(), type);
                }
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {

            }
        });
        // Hands the call to the base fragment's addSubscription.
        addSubscription(call);
    }

    /**
     * A room's play message (posted by HomeActivity for a room this user was invited to) opens
     * that room as a member. While a room is already on screen its own player follows the
     * messages, so nothing opens then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayMessage(PlayMessageBean playMessage) {
        // A message that arrives while a detail screen is in front is dropped, not queued.
        if (ActivityStack.getTopActivity() instanceof VideoDetailActivity) {
            return;
        }
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
        chatInfo.setId(playMessage.getGroupId());
        // The message's group id serves as both room id and chat id. The message itself is passed
        // along, unlike the room-creation path, which passes null.
        VideoDetailActivity.start2(activity, VideoDetailActivity.TYPE_MESSAGE_VIDEO, playMessage.getGroupId(), false, chatInfo, playMessage);
    }

    private void showBannerImages(List<BackgroudImage> bannerImages) {
        // Called from the banner request's callback, which can arrive after the fragment has left
        // its activity; in that case the banner is left unchanged.
        if (activity == null || !fragment.isAdded()) {
            return;
        }

        // A null list and an empty list both hide the banner, which is how initView keeps it
        // hidden until the first load returns images.
        if (bannerImages != null && bannerImages.size() > 0) {
            bbHotBackgroudImage.setVisibility(View.VISIBLE);
            bbHotBackgroudImage.setDataList(bannerImages);
        } else {
            bbHotBackgroudImage.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the placeholder bar the status bar's height at full width and paints it in the theme's
     * status bar colour.
     */
    private void setupStatusBar() {
        int h = ScreenUtils.getStatusBarHeight(activity);
        ViewGroup.LayoutParams layoutParams = rlStatusBar.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = h;
        rlStatusBar.setLayoutParams(layoutParams);

        TypedValue typedValue = new TypedValue();
        // colorPrimary is resolved first so that it can serve as the fallback. Passing true
        // resolves theme references down to a final value.
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        // 状态栏颜色，取不到时用 colorPrimary
        final int[] attribute = new int[]{android.R.attr.statusBarColor};
        final TypedArray array = activity.obtainStyledAttributes(attribute);
        int themeColor = array.getColor(0, typedValue.data);
        // The TypedArray must be recycled after reading; the colour has already been copied into
        // themeColor.
        array.recycle();
        rlStatusBar.setBackgroundColor(themeColor);
    }

    @Override
    protected int getLayoutId(Bundle bundle) {
        return R.layout.fragment_watch_together;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so this guard lets initView run
        // again without a crash. clearData does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupStatusBar();
        // RecyclerView
        recyclerHelper = new RecyclerViewHelper(rv)
                .withLayoutManager(new LinearLayoutManager(activity))
                .withSwipeRefresh(srl, true)
                .withAdapter(new HotRecommendAdapter(activity))
                .setEmptyViewLayout(activity, R.layout.list_empty_grey, true, true)
                .setLoadMoreView(new RecyclerViewHelper.LoadMoreGreyView())
                .useDefaultLoadAnimation().apply()
                .bindRefreshListener(() -> {
                    // A pull-to-refresh sends two independent requests, one for the banner and one
                    // for page 0; they may finish in either order.
                    loadBannerImages();
                    loadHotRecommend(false);
                })
                .bindLoadMore(i -> loadHotRecommend(true))
                .addItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                        // ClickUtil's fast-click check drops a tap that follows another too
                        // quickly, so a quick double tap cannot start two room creations.
                        if (ClickUtil.isFastClick()) {
                            Log.i("yicooll", "快速点击了");
                            return;
                        }
                        HotRecommendAdapter hotRecommendAdapter = (HotRecommendAdapter) adapter;
                        HotRecommend hotRecommend = hotRecommendAdapter.getItem(i);
                        // The item's resources id becomes the vodId that is later sent to
                        // addVideoToRoom.
                        int resources_id = hotRecommend.getResources_id();
                        createRoom2(resources_id, VideoDetailActivity.TYPE_ROOM);

                    }
                });

        // BackgroudImageBanner
        bbHotBackgroudImage.startBanner(activity);
        showBannerImages(null);
    }

    @Override
    protected void clearData(Bundle savedInstanceState) {
        RecyclerViewHelper.clearReferences(recyclerHelper);
        // Matches the registration in initView; after this, play messages no longer reach
        // onPlayMessage.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void refreshData() {
        // Relies on initView having created recyclerHelper; calling this earlier would throw
        // NullPointerException.
        recyclerHelper.autoRefresh();
    }

    /*
     * 界面交互
     * */
    @OnClick({R.id.btnHotChoice, R.id.btnHotDetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnHotChoice:
                // Opens the hand-picked list as a new task; no room is created here.
                HotHandPickActivity.startNewTask(activity);
                break;
            case R.id.btnHotDetail:
                // vodId 0 is used only if TYPE_SYNC_ROOM equals TYPE_ROOM; otherwise createRoom2
                // goes straight to group creation.
                createRoom2(0, VideoDetailActivity.TYPE_SYNC_ROOM);
                break;
        }
    }


    public void loadBannerImages() {
        Call<List<BackgroudImage>> call = new ApiClient().create(API.class).backgroudImage();
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<List<BackgroudImage>>() {
            @Override
            public void onFailure(int code, String msg, List<BackgroudImage> data) {

            }

            @Override
            public void onSuccess(int code, String msg, List<BackgroudImage> data) {
                // A failure changes nothing, so the banner keeps what it last showed, or stays
                // hidden.
                showBannerImages(data);
            }
        });
    }


    public void loadHotRecommend(boolean loadMore) {
        // The page is set before the request is sent: with page at 2, a load more asks for 3, and
        // a refresh asks for 0.
        page = loadMore ? page + 1 : 0;
        Call<List<HotRecommend>> call = new ApiClient().create(API.class).hotRecommended(page);
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<List<HotRecommend>>() {
            @Override
            public void onFailure(int code, String msg, List<HotRecommend> data) {
                // A failed load more undoes its increment. For example, page 3 failing drops back
                // to 2, so the next load more retries 3. A failed refresh leaves page at 0.
                if (loadMore && page > 0) {
                    page--;
                }
                if (recyclerHelper != null) {
                    recyclerHelper.finishLoadMore(false, msg);
                }
            }

            @Override
            public void onSuccess(int code, String msg, List<HotRecommend> data) {
                if (recyclerHelper != null) {
                    // loadMore tells the helper whether this is a further page or a fresh first
                    // page; the first argument is null here.
                    recyclerHelper.showDataPaged(null, data, loadMore);
                }

            }
        });
    }


}
