/*
 * Runs a shared-viewing room, with a list video player on top and a chat or play-list fragment
 * below; the room comes from the intent extras that start2 sets. bindViews reads the role and
 * room, creates and queries the IM group, and replays a sync message from the intent. initData
 * fetches the play list for room and message entries and subscribes to event-bus events that
 * replace the list, switch the playing index or swap the player's sources. setUpPlayer configures
 * the player once sources or a sync message exist, applies a stored seek and posts the playing
 * details through updatePlayingInfo. On destroy the room is left on the server, and the IM group
 * is dismissed by its owner or quit by anyone else.
 */
package com.solnelia.lovenote.controller.activity.watch;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.qcloud.tim.uikit.utils.SPUtils;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.component.ActivityStack;
import com.solnelia.base.system.KeyboardUtils;
import com.solnelia.base.system.PermissionUtils;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseVideoActivity;
import com.solnelia.lovenote.controller.fragment.watch.ChatRoomFragment;
import com.solnelia.lovenote.controller.fragment.watch.PlayListFragment;
import com.solnelia.lovenote.dialog.DialogHelper;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.codec.MessageCodec;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.LogUtil;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.dialog.helper.DialogUtils;
import com.solnelia.lovenote.dialog.helper.PhoneFormatter;
import com.solnelia.lovenote.main.MyApp;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.bean.ExitRoom;
import com.solnelia.lovenote.model.bean.VideoCountRoomBean;
import com.solnelia.lovenote.model.bean.VideoPalyList;
import com.solnelia.lovenote.model.entity.PlayingInfo;
import com.solnelia.lovenote.model.entity.VideoModel;
import com.solnelia.lovenote.model.entity.Word;
import com.solnelia.lovenote.model.message.PlayMessageBean;
import com.solnelia.lovenote.view.CustomGsyPlayer;
import com.solnelia.lovenote.view.message.popup.CustomBottomPopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.umeng.socialize.UMShareAPI;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Shared-viewing room screen: the player sits on top and the chat or play-list fragment sits
 * below. loadPlayList and event 7400 build videoList (player sources) and playLists (server
 * entries) from the same response. updatePlayingInfo and onClickStartIcon therefore index playLists with a player
 * position.
 */
public class VideoDetailActivity extends BaseVideoActivity<VideoDetailActivity> implements VideoAllCallBack, CustomGsyPlayer.PlayerEventListener, BaseVideoActivity.VideoMessageListener {
    /**
     * Entry types passed as the "type" extra: initData loads the play list for TYPE_ROOM and
     * TYPE_MESSAGE_VIDEO and sets the player up at once for any other value. setUpPlayer treats
     * TYPE_MESSAGE_VIDEO as "play the single source carried by the message".
     */
    public static final int TYPE_ROOM = 1001;
    public static final int TYPE_SYNC_ROOM = 1002;
    public static final int TYPE_MESSAGE_VIDEO = 1003;

    /**
     * The inline player. In full-window mode a separate player instance takes over, which
     * getActivePlayer returns instead.
     */
    @BindView(R.id.detail_player)
    CustomGsyPlayer mDetailPlayer;
    @BindView(R.id.tv_chat_room)
    TextView tvChatRoom;
    @BindView(R.id.tv_play_list)
    TextView tvPlayList;
    @BindView(R.id.im_room_indicator)
    ImageView imRoomIndicator;
    @BindView(R.id.im_list_indicator)
    ImageView imListIndicator;
    @BindView(R.id.im_search_video)
    ImageView imSearchVideo;
    /**
     * Every fragment that showFragment creates is kept here so hideAllFragments can hide them all
     * before the next one is shown.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Player sources built one per playLists entry in the same order, so a player index also
     * addresses the matching server entry. An entry without play info gets an empty URL rather
     * than being skipped.
     */
    private List<GSYVideoModel> videoList = new ArrayList<>();
    /**
     * Only stored here; read and written through getPageIndex and setPageIndex.
     */
    private int pageIndex = 1;
    // 首次切换到播放列表时同步当前播放位置
    private boolean autoOpenPending = true;
    // 如果true则自动播放第一个视频
    private boolean isHost = true;
    // 客人：房主最近同步的剧集 id，-1 表示还没有
    private long syncedVodId = -1;
    /**
     * Used both as the IM group id and, once parsed, as the numeric room id for API calls, so it
     * must hold digits only.
     */
    String roomId = "";
    private List<VideoPalyList> playLists = new ArrayList<>();
    /**
     * Set once setUpPlayer gets past its empty-list check. loadPlayList and event 7400 call
     * setUpPlayer for a host only while this is still false, so a list refresh does not restart a
     * host's playback.
     */
    private boolean playerSetUp = false;
    /**
     * Set by onVideoListRefresh. The next successful non-empty loadPlayList clears it and posts
     * 7600, whose handler loads again; because the flag is already false by then, that second load
     * does not post again.
     */
    private boolean waitingPlayList = false;
     /**
      * One-element holder for the IM group owner id, filled in by loadGroupOwner's callback. Until
      * that answer arrives it is empty, and leaveOrDismissGroup then treats the current user as a
      * non-owner.
      */
     private final String[] ownerId = {""};
    /**
     * Comes from the intent or from setPlayMessage. It is handed to ChatRoomFragment and read when
     * a pending exit relaunches the screen.
     */
    private PlayMessageBean playMessage;
   
    /**
     * Built by showExitDialog, and closed by dismissDialog only while visible.
     */
    private DialogHelper leaveRoomDialog;
    /**
     * Invite popup built by showInvitePopup, and dismissed and cleared in onDestroy.
     */
    private BasePopupView popupView;
    /**
     * From the "ChatInfo" extra or setChatInfo2. It is passed to the player, the chat fragment and
     * the invite popup, and loadGroupOwner writes the owner id into it.
     */
    private ChatInfo chatInfo;
    /**
     * Asks the IM SDK to create a meeting-type group whose id is the room id. Success builds a
     * ChatInfo for the returned id; failure is only logged.
     */
    private void createRoomGroup(String groupId){
        V2TIMGroupInfo groupInfo = new V2TIMGroupInfo();
        groupInfo.setGroupName("一起看");
        groupInfo.setGroupType(V2TIMManager.GROUP_TYPE_MEETING);
        groupInfo.setIntroduction("");
        groupInfo.setGroupID(groupId);
        
       LogUtil.log("id==="+groupId);

        // The member list is empty, so no other user is added when the group is created.
        List<V2TIMCreateGroupMemberInfo> memberList = new ArrayList<>();


        V2TIMManager.getGroupManager().createGroup(groupInfo, memberList, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String s) {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
                chatInfo.setId(s);
                chatInfo.setChatName("名字吧");
               
            }

            @Override
            public void onError(int i, String s) {
             LogUtil.log("失败码"+"+" +s);
            }
        });
    }
    /**
     * Set through setExitPending. While it is true, the owner's successful dismiss relaunches this
     * screen for the message's group instead of clearing the session room id.
     */
    private boolean exitPending;
    
    // 退出或解散群聊
    private void leaveOrDismissGroup () {
       // roomId must be a numeric string; Integer.parseInt throws NumberFormatException otherwise,
       // here and in updatePlayingInfo and onClickStartIcon.
       leaveRoom2(Integer.parseInt(roomId));
        // The user id is turned into a string so it can be compared with the owner id the IM SDK
        // returns.
        String userId = String.valueOf(UserSession.getMe().getId());
     

        // Only the owner dismisses the group. Everyone else, including an owner whose id has not
        // loaded yet, sends a leave notice and quits instead.
        if (ownerId[0].equals(userId)) {
           
            V2TIMManager.getInstance().dismissGroup(roomId, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    if (exitPending) {
                        exitPending = false;


                        // playMessage must be set whenever exitPending is true, because its group
                        // id is read here. The relaunch enters as a guest with TYPE_MESSAGE_VIDEO.
                        start2(VideoDetailActivity.this, TYPE_MESSAGE_VIDEO, playMessage.getGroupId(), false,
                                chatInfo, playMessage);
                    }else {
                      UserSession.setRoomId("");
                    }
                   
                }

                @Override
                public void onError(int code, String desc) {
                  
                }
            });
           
        }else {
            quitGroupWithMessage();
        }
    }
    /**
     * Tells the server the user left this numeric room, independently of the IM group calls.
     * Success clears the session room id and logs the result; failure is ignored.
     */
    private void leaveRoom2(int roomId) {
        ExitRoom exitRoom = new ExitRoom();
        exitRoom.setRoomId(roomId);
        ApiClient.enqueue(new ApiClient().create(API.class).leaveRoom(exitRoom), null, new ApiClient.ApiCallback<Object>() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                Log.i("demouser", code + "---" + msg);
              UserSession.setRoomId("");
                if (data instanceof Integer) {
                    Log.i("demouser", data + "");
                }
            }

            @Override
            public void onFailure(int code, String msg, Object data) {


            }
        });
    }

    /**
     * The play list index to mark: for a guest that the host has synced, the synced episode's
     * index in the loaded list (0 when not there); otherwise the player's own index.
     */
    private int markedPosition() {
        // For a host, or a guest not yet synced, the player's index is used, with -1 (nothing
        // current) mapped to 0. For example, a player at index 2 gives 2, and a player at -1 gives
        // 0.
        if (isHost || syncedVodId == -1) {
            return mDetailPlayer.getCurrentPlayPosition() != -1 ? mDetailPlayer.getCurrentPlayPosition() : 0;
        }
        // Linear search by serial id. For example, syncedVodId 57 stored in entry 3 gives 3; if
        // the list is not loaded yet or holds no such entry, the result is 0.
        for (int i = 0; i < playLists.size(); i++) {
            if (playLists.get(i).getVod_serial_number().getId() == syncedVodId) {
                return i;
            }
        }
        return 0;
    }

    // 获取当前播放器（全屏时为全屏播放器）
    private CustomGsyPlayer getActivePlayer() {
        // The cast assumes the full-window player is also a CustomGsyPlayer.
        if (mDetailPlayer.getFullWindowPlayer() != null) {
            return (CustomGsyPlayer) mDetailPlayer.getFullWindowPlayer();
        }
        return mDetailPlayer;
    }

    // 获取播放列表总数
    private void refreshPlayListCount() {
        // Parses roomId with Integer.valueOf, so a non-numeric id throws here. A count of 3 shows
        // the label with "(3)"; zero or less shows the bare label. Failure leaves the label
        // unchanged.
        ApiClient.enqueue(new ApiClient().create(API.class).getSerialPlayListCount(Integer.valueOf(roomId)), null, new ApiClient.ApiCallback<VideoCountRoomBean>() {
            @Override
            public void onSuccess(int code, String msg, VideoCountRoomBean bean) {
                if (bean.getCount() > 0) {
                    tvPlayList.setText("播放列表(" + bean.getCount() + ")");
                } else {
                    tvPlayList.setText("播放列表");
                }
            }

            @Override
            public void onFailure(int code, String msg, VideoCountRoomBean bean) {
            }
        });
    }

    // 获取总播放列表
    private void loadPlayList(int roomId) {
        // The second argument is always 0 here. A null or empty answer clears videoList but keeps
        // the old playLists and player data; failure changes nothing.
        ApiClient.enqueue(new ApiClient().create(API.class).getVideoPlayList(roomId, 0), null, new ApiClient.ApiCallback<List<VideoPalyList>>() {
            @Override
            public void onSuccess(int code, String msg, List<VideoPalyList> bean) {
                videoList.clear();
                if (null != bean && bean.size() > 0) {
                    for (int i = 0; i < bean.size(); i++) {
                        List<VideoPalyList.VodSerialNumberBean.PlayInfoBean> playInfo = bean.get(i).getVod_serial_number().getPlayInfo();
                        // An entry with no play info still gets a source, with an empty URL, so
                        // indexes keep matching playLists.
                        String playUrl = playInfo.size() > 0 ? playInfo.get(0).getPlayURL() : "";
                        GSYVideoModel videoSource = new GSYVideoModel(playUrl,
                                bean.get(i).getVod_name());
                        videoList.add(videoSource);
                    }
                    playLists = bean;

                    // The player gets the server entries as well as, later, the sources.
                    mDetailPlayer.setPlayerData(playLists);

                    // 房主直接播放列表第一个视频
                    if (!playerSetUp && isHost) {
                        setUpPlayer(TYPE_ROOM, null);
                    }
                    // Completes the refresh that onVideoListRefresh started by asking every 7600
                    // subscriber, this activity included, to reload.
                    if (waitingPlayList) {
                        waitingPlayList = false;
                        EventBus.postMessage(new EventBus.EventMessage<>(7600, Boolean.TRUE));
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg, List<VideoPalyList> bean) {
            }
        });
    }

    // 通知群成员后退出群聊
    private void quitGroupWithMessage() {
        // The group id comes from the session, not from roomId; both branches read the same value.
        String groupId;
        if (!UserSession.getGroupId().equals("")) {
            groupId = UserSession.getGroupId();
        } else {
            groupId = UserSession.getGroupId();
        }
        PlayMessageBean leaveMessage = new PlayMessageBean();
        leaveMessage.setCmd("GroupMemberLeave");
        leaveMessage.setGroupId(groupId);
        leaveMessage.setSenderId(String.valueOf(UserSession.getMe().getId()));
        // If encoding throws, the stack trace is printed and data stays null.
        byte[] data = null;
        try {
            data = MessageCodec.encode(leaveMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.log("==" + new Gson().toJson(chatInfo));
        LogUtil.log("==" + ownerId[0]);
        Log.i("alex debug", "imJoinGroup: 退出的群聊信息" + UserSession.getGroupId());
        // The group is quit only after the leave notice is sent. On a send error the session room
        // id is cleared but the group is not quit.
        V2TIMManager.getInstance().sendGroupCustomMessage(data, groupId, V2TIMMessage.V2TIM_PRIORITY_HIGH, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
                UserSession.setRoomId("");
                UserSession.setRoomId("");
                V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                UserSession.setRoomId("");
                LogUtil.log("发送信息onError=" + desc);
            }
        });
    }

    // 启动页面入口
    public static void start2(Activity from, int type, String roomId, boolean isHost, ChatInfo originChatInfo,PlayMessageBean playMessage) {
        // The activity starts only after storage and camera permissions are granted (request code
        // 1001); a denial shows the permission dialog and nothing starts. The extras are read back
        // in bindViews, initRoomData and initData.
        PermissionUtils.requestPermissions(from, 1001, PermissionUtils.STORAGE_AND_CAMERA, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(int requestCode, String[] permissions) {
                Intent intent = new Intent(from, VideoDetailActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("roomId", roomId);
                intent.putExtra("isHost", isHost);
                intent.putExtra("ChatInfo",originChatInfo);
                intent.putExtra("PlayMessageBean",playMessage);
                ActivityNavigator.startActivity(from, intent);
            }

            @Override
            public void onDenied(int requestCode, String[] permissions) {
                DialogUtils.showPermissionDialog(from);
            }
        });
    }
    
    /**
     * Registers event-bus subscriptions through addRxRegister, then either loads the play list or
     * sets the player up straight away, depending on the entry type.
     */
    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        // 更新播放地址
        addRxRegister(7100, EventBus.subscribe(7100, (VideoModel model) -> {
            // The model carries the new source list and the list as it was before the deletion.
            // The delete command goes out to the player first.
            mDetailPlayer.sendPlayCommand("deleteVod");
            
            videoList = model.getModelList();
            List<GSYVideoModel> deforeDeleteList = model.getDeforeDeleteList();
            // playLists is the player's list. It is the fragment's own, already shortened, only when
            // the fragment's reload answered last; otherwise the deleted entry is dropped here too.
            if (playLists.size() == deforeDeleteList.size()) {
                // Finds the first index where the two lists hold different objects; the comparison
                // is by reference. With before [A,B,C] and after [A,C], it stops at 1 and drops
                // playLists entry 1. With after [A,B], the loop runs out at 2 and drops the last
                // entry.
                int removed = 0;
                while (removed < videoList.size() && videoList.get(removed) == deforeDeleteList.get(removed)) removed++;
                playLists.remove(removed);
            }
            // Read before setPlayUriList changes the list, so it still addresses deforeDeleteList.
            int currentPlayPosition = mDetailPlayer.getCurrentPlayPosition();
            if (videoList.size() <=0) {
                return;
            }
            // Looks up where the item that was playing now sits, matching both URL and title. For
            // example, if C is playing at 2 in [A,B,C] and B is deleted, the match is i=1 in [A,C]
            // and the player keeps C. If the playing item was itself deleted, nothing matches and
            // the player's list is not replaced here. An empty new list returns before the count
            // refresh and the 7300 post.
            for (int i = 0; i < videoList.size(); i++) {
                if (currentPlayPosition < deforeDeleteList.size() &&
                        model.getDeforeDeleteList().get(currentPlayPosition).getUrl().equals(videoList.get(i).getUrl()) &&
                        deforeDeleteList.get(currentPlayPosition).getTitle().equals(videoList.get(i).getTitle())) {
                    Log.d("demouser", "updateUrlList  initData: " + i);
                    mDetailPlayer.setPlayUriList(model.getModelList(), i);
                    break;
                }
            }
            refreshPlayListCount();
            // Posts the player's position after the update, so listeners mark the item that is
            // still playing.
            EventBus.postMessage(new EventBus.EventMessage<>(7300, mDetailPlayer.getCurrentPlayPosition()));
        }));

        // 切换到指定位置播放
        addRxRegister(7200, EventBus.subscribe(7200, (Integer toPlayPosition) -> {
            // Event 7200 carries a list index. State and position are reset before the range
            // check, so even an empty list or an out-of-range index changes them while playing
            // nothing.
            mDetailPlayer.setCurrentState(true);
           
          mDetailPlayer.setCurrentPosition(0);
            if (videoList.size() <=0) {
                return;
            }
            if (videoList.size() > toPlayPosition && toPlayPosition >= 0) {
                mDetailPlayer.setUp(videoList, true, toPlayPosition);
                Log.d("demouser", "toPlayPosition: setup");

                // The title is set only when it is non-empty and the player has a title view.
                if (!TextUtils.isEmpty(videoList.get(toPlayPosition).getTitle()) && mDetailPlayer.getTitleTextView() != null) {
                    mDetailPlayer.getTitleTextView().setText(videoList.get(toPlayPosition).getTitle());
                }
                mDetailPlayer.startPlayLogic();
                LogUtil.log("点击列表播放");
                // updatePlayingInfo runs after start so its seek and playing flag reflect the new
                // item, and the play command is sent after that.
                updatePlayingInfo(toPlayPosition);
                
                mDetailPlayer.sendPlayCommand("VideoCmdPlay");
                Log.d("demouser", "toPlayPosition: 播放 position" + toPlayPosition);
            } 
        }));
        // 获取当前播放列表
        String extra = getIntent().getStringExtra("roomId");
        Log.d("demouser", "initData:roomId " + extra);
        // Any other type sets the player up without loading. With an empty videoList and no
        // message, setUpPlayer shows the search button and hides the start button.
        if (getIntent().getIntExtra("type", 0) == TYPE_ROOM ||
                getIntent().getIntExtra("type", 0) == TYPE_MESSAGE_VIDEO) {
            // The roomId extra must be numeric; Integer.valueOf throws otherwise.
            loadPlayList(Integer.valueOf(getIntent().getStringExtra("roomId")));
            refreshPlayListCount();
            
        } else {
            setUpPlayer(TYPE_ROOM, null);
        }
        // 播放列表更新
        addRxRegister(7400, EventBus.subscribe(7400, (List<VideoPalyList> result) -> {
            // Event 7400 supplies the full list and replaces playLists. videoList is cleared only
            // for a non-empty result, so an empty result leaves the old sources while playLists
            // becomes empty.
            Log.d("demouser", "initData: EVENT_WATCH_SYNC_FRAGMENT_DATA");
            mDetailPlayer.sendPlayCommand("videoListRefresh");
            playLists = result;
            if (result.size() > 0) {
                videoList.clear();
            }
            for (int i = 0; i < result.size(); i++) {
                List<VideoPalyList.VodSerialNumberBean.PlayInfoBean> playInfo = result.get(i).getVod_serial_number().getPlayInfo();
                if (playInfo.size() > 0) {
                    GSYVideoModel videoSource = new GSYVideoModel(playInfo.get(0).getPlayURL(),
                            result.get(i).getVod_name());
                    videoList.add(videoSource);
                } else {
                    GSYVideoModel videoSource = new GSYVideoModel("",
                            result.get(i).getVod_name());
                    videoList.add(videoSource);
                }
            }

            mDetailPlayer.setPlayerData(playLists);

            // 房主直接播放列表第一个视频
            if (!playerSetUp && isHost) {
                setUpPlayer(TYPE_ROOM, null);
            }
            // The search button is hidden once there is something to play.
            if (videoList.size() > 0) {
                imSearchVideo.setVisibility(View.GONE);
            }
            // 更新列表
            mDetailPlayer.setPlayUriList(videoList, mDetailPlayer.getCurrentPlayPosition());
          // The index is re-marked through markedPosition, so a synced guest marks the host's
          // episode and not its own player index.
          EventBus.postMessage(new EventBus.EventMessage<>(7300, markedPosition()));
        
        }));
        // 刷新播放列表
        addRxRegister(7600, EventBus.subscribe(7600, new rx.functions.Action1<Boolean>() {
            @Override
            public void call(Boolean flag) {
                // Reloads for the roomId extra captured above, not for the session group id that
                // onVideoListRefresh uses.
                refreshPlayListCount();
                loadPlayList(Integer.valueOf(extra));
            }
        }));

    }

    /**
     * The flag is set before loading. When the session group id is empty no load starts, but the
     * flag stays set, so the next load from any caller still posts 7600.
     */
    @Override
    public void onVideoListRefresh() {
        waitingPlayList = true;

        if (!UserSession.getGroupId().equals("")){
            Log.d("demouser", "updateFriendPlayList: "+UserSession.getGroupId());
            loadPlayList( Integer.valueOf(UserSession.getGroupId()));
        }
        refreshPlayListCount();
    }
    /**
     * Message 1009 opens the invite popup after a delay. The handler is created with the activity
     * on the main thread, and onDestroy removes its pending messages.
     */
    private Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1009:
                    showInvitePopup(true);
                    break;
                default:
                    break;
            }
        }
    };
    // 电影分享
    @Override
    public void onShareRequested(boolean share, int position) {
        // Refreshes playingInfo for the shared position first, because showInvitePopup reads that
        // field. In full screen the popup waits 800 ms.
        updatePlayingInfo(position);
        if (getActivePlayer().isIfCurrentIsFullscreen()) {
            delayHandler.sendEmptyMessageDelayed(1009, 800);
        } else {
            showInvitePopup(true);
        }
    }

    // 切换Fragment
    public void showFragment(String tag) {
        // Hides every known fragment in a separate transaction first. A tag that matches neither
        // fragment class creates nothing, but the empty transaction is still committed.
        // PlayListFragment receives playLists only when it is created.
        hideAllFragments();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            if (tag.equals(PlayListFragment.class.getSimpleName()))
                fragment = PlayListFragment.newInstance(playLists, roomId, isHost);
            else if (tag.equals(ChatRoomFragment.class.getSimpleName()))
                fragment = ChatRoomFragment.newInstance(chatInfo, roomId, playMessage);
            if (fragment != null) {
                fragments.add(fragment);
                transaction.add(R.id.fl_content, fragment, tag);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Closes the app-wide popup, the invite popup, the exit dialog and the keyboard; it runs on
     * exit confirmation and on configuration changes.
     */
    public void dismissAllOverlays() {
        dismissMyAppPopup();
        dismissPopupView();
        dismissDialog();
        KeyboardUtils.hideKeyboard(getCurrentFocus());
    }

    public void dismissDialog() {
        if (leaveRoomDialog != null && leaveRoomDialog.isVisible()) {
            leaveRoomDialog.dismiss();
        }
    }

    public void dismissMyAppPopup() {
        // This popup belongs to the application object and is shared with other screens.
        if (MyApp.getInstance().popupView != null && MyApp.getInstance().popupView.isShow()) {
            MyApp.getInstance().popupView.dismiss();
        }
    }

    public void dismissPopupView() {
        if (popupView != null && popupView.isShow())
            popupView.dismiss();
    }

    @Override
    public void showBackButton() {
        mDetailPlayer.getBackButton().setVisibility(View.VISIBLE);

    }

    @Override
    public boolean isRotateEnabled() {
        return true;
    }

    @Override
    public com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder getVideoOptionBuilder() {
        return null;
    }

    @Override
    protected int getLayoutId(Intent intent) {

        return R.layout.activity_video_detail;

    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {

    }

    @Override
    public ListGSYVideoPlayer getVideoPlayer() {
        return mDetailPlayer;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    private PlayingInfo playingInfo;

    /**
     * Builds the details of the entry at this playLists index and posts them as event 7500. It
     * returns null and posts nothing when playLists is empty; a position beyond the list throws.
     * The result is also kept in playingInfo for showInvitePopup. The URL is left unset when the
     * entry has no play info.
     */
    public PlayingInfo updatePlayingInfo(int position) {
        if (playLists.size() <= 0) {
            return null;
        }
        playingInfo = new PlayingInfo();
        playingInfo.setRoomId(Integer.parseInt(roomId));
        playingInfo.setUseId((int) UserSession.getMe().getId());
        playingInfo.setVodId(playLists.get(position).getVod_id());
        playingInfo.setId(playLists.get(position).getVod_serial_number().getId());
        playingInfo.setVodName(playLists.get(position).getVod_name());
        playingInfo.setVodPic(playLists.get(position).getVod_pic());
        // The seek is the player's current position, taken from the inline player even in full
        // screen.
        playingInfo.setSeek(mDetailPlayer.getCurrentPositionWhenPlaying());
        if (null != playLists.get(position).getVod_serial_number().getPlayInfo() &&
                playLists.get(position).getVod_serial_number().getPlayInfo().size() > 0) {
            playingInfo.setPlayURL(playLists.get(position).getVod_serial_number().getPlayInfo().get(0).getPlayURL());
        }
        playingInfo.setPlaying(mDetailPlayer.isInPlayingState());
        // 通知播放信息更新
        EventBus.postMessage(new EventBus.EventMessage<>(7500, playingInfo));
        return playingInfo;
    }

    // 隐藏所有Fragment
    public void hideAllFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.hide(fragment);
        }
        transaction.commit();
    }

    /**
     * entrance picks the source: TYPE_MESSAGE_VIDEO plays msg's URL, and anything else plays
     * videoList from index 0. With no sources and no message it shows only the search button,
     * wires back to the exit dialog and returns without setting playerSetUp.
     */
    public void setUpPlayer(int entrance, PlayMessageBean.MsgBean msg) {
        if (videoList.size() == 0 && null == msg) {
            imSearchVideo.setVisibility(View.VISIBLE);
           
          mDetailPlayer.getStartButton().setVisibility(View.GONE);
          mDetailPlayer.hideBottomContainer();
            mDetailPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showExitDialog(getString(R.string.exit_room_hint), "取消", "确定");
                }
            });
            return;
         
        } else {
            imSearchVideo.setVisibility(View.GONE);
        }

        // The role is saved in the "share_video_ishost" preferences so code outside this activity
        // can read it.
        SharedPreferences preferenceVideoIsHost = SPUtils.getSharedPreferences("share_video_ishost", MyApp.getInstance());
        SharedPreferences.Editor editVideoIsHost = preferenceVideoIsHost.edit();
        editVideoIsHost.putBoolean("isHost", isHost);
        editVideoIsHost.apply();
        // Marked before the player is configured, so list refreshes arriving during setup do not
        // call this again.
        playerSetUp = true;
        initVideo();
        mDetailPlayer.setHost(isHost);

        // msg must be non-null on this path, since its URL and name are read directly.
        if (entrance == TYPE_MESSAGE_VIDEO) {
            List<GSYVideoModel> messageList = new ArrayList<>();
            messageList.clear();
            messageList.add(new GSYVideoModel(
                    msg.getPlayUrl(), msg.getName()));
            mDetailPlayer.setUp(messageList, true, 0);
        } else {
            mDetailPlayer.setUp(this.videoList, true, 0);
        }
        setupBackButton();

        // Only a host gets touch gestures, in both window and full screen, and thumbnail play.
        if (isHost) {
            mDetailPlayer.setIsTouchWiget(true);
            mDetailPlayer.setIsTouchWigetFull(true);
            mDetailPlayer.setThumbPlay(true);

        } else {
            mDetailPlayer.setIsTouchWigetFull(false);
            mDetailPlayer.setIsTouchWiget(false);
            mDetailPlayer.setThumbPlay(false);

        }

        mDetailPlayer.setRotateWithSystem(true);
        mDetailPlayer.setRotateViewAuto(false);
        orientationUtils.setEnable(false);
        mDetailPlayer.setLockLand(false);
        mDetailPlayer.setShowFullAnimation(false);
        mDetailPlayer.setDismissControlTime(3000);
        mDetailPlayer.setAutoFullWithSize(false);
       mDetailPlayer.setVideoAllCallBack(this);
       mDetailPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        });
       mDetailPlayer.setGSYStateUiListener(new GSYStateUiListener() {
            @Override
            public void onStateChanged(int state) {
               // A completed or failed video marks the player as not playing for everyone. Only a
               // host that was still playing also posts 8000 false and sends the pause command.
               if (state == CustomGsyPlayer.CURRENT_STATE_AUTO_COMPLETE || state == CustomGsyPlayer.CURRENT_STATE_ERROR) {
                 
                    // The host must still be in the playing state for this branch to run.
                    if (isHost && mDetailPlayer.isInPlayingState()) {
                        EventBus.postMessage(new EventBus.EventMessage<Boolean>(8000, false));
                       mDetailPlayer.sendPlayCommand("VideoCmdPause");
                       
                    }
                    mDetailPlayer.setCurrentState(false);
                } else if (state == CustomGsyPlayer.CURRENT_STATE_PLAYING) {
                  mDetailPlayer.setCurrentState(true);

                   EventBus.postMessage(new EventBus.EventMessage<Boolean>(8000, true));
                  
                }
            }
        });
       // The listener is attached to whichever player is active at setup time. Positions are
       // posted in seconds, for example 65400 ms becomes 65, and no update is posted when the
       // position equals the duration.
       getActivePlayer().setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                if (currentPosition != duration) {
                    EventBus.postMessage(new EventBus.EventMessage<>(7900, currentPosition / 1000));
                    mDetailPlayer.setCurrentPosition(currentPosition / 1000);
                }
                
            }
        });
        // 读取同步的播放进度
        SharedPreferences preferenceUpgrade = SPUtils.getSharedPreferences("vod_message", MyApp.getInstance());
       
        // The seek is stored in ms by onSyncPlayMessage. A playing message seeks on start and
        // plays the message URL; no message seeks on start and plays the list; a paused message
        // seeks and pauses.
        long seekTo = preferenceUpgrade.getLong("vod_seek", 0);
        Log.d("demouser", "initVideoConfig: seekto"+seekTo);
        if (null != msg && msg.isPlaying()) {
           
            mDetailPlayer.setSeekOnStart(seekTo);
            getActivePlayer().playVideoWithTitle(msg.getPlayUrl(), msg.getName());
        } else {
            if (null == msg) {
              mDetailPlayer.setSeekOnStart(seekTo);
              mDetailPlayer.startPlayLogic();
            } else {
               mDetailPlayer.seekTo(seekTo);
                mDetailPlayer.onVideoPause();
            }
        }

        // 第一个视频
        updatePlayingInfo(0);

        // Reset with commit, which writes synchronously, so a stored seek applies to one setup
        // only until a new sync stores another.
        SharedPreferences preferencevodSeek = SPUtils.getSharedPreferences("vod_message", MyApp.getInstance());
        SharedPreferences.Editor editor = preferencevodSeek.edit();
        editor.putLong("vod_seek", 0);
        editor.commit();
    }
    /**
     * Shows the title on one line, ellipsized at 20 ems, and routes the back button to the exit
     * confirmation.
     */
    private void setupBackButton() {
        mDetailPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        mDetailPlayer.getTitleTextView().setSingleLine(true);
        mDetailPlayer.getTitleTextView().setEllipsize(TextUtils.TruncateAt.END);
        mDetailPlayer.getTitleTextView().setMaxEms(20);
        mDetailPlayer.getBackButton().setVisibility(View.VISIBLE);
        mDetailPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog(getString(R.string.exit_room_hint), "取消", "确定");
            }
        });
    }

    @Override
    public void onPlayCompleteNotice(String msg) {
        // The toast appears only when the topmost ActivityStack entry is a VideoDetailActivity.
        Stack<Activity> activitys = ActivityStack.getActivities();
        for (int i = 0; i < activitys.size(); i++) {
            if (activitys.get(activitys.size() - 1).getClass() == VideoDetailActivity.class) {
                ToastUtil.toastShortMessage(msg);
            }
        }
    }

    /**
     * 提示退出房间
     */
    private void showExitDialog(String content, String leftBtn, String rightBtn) {
        // A full-screen dialog with a 0.54 dim. The left button only closes it; the right one
        // finishes, detaches the player callback, releases all GSY players and closes overlays.
        // Leaving the room and group happens later, in onDestroy.
        leaveRoomDialog = new DialogHelper.DialogBuilder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_leave_room)
                .setDimAmount(0.54f)
                .setScreenWidthAspect(this, 1.0f)
                .setScreenHeightAspect(this, 1.0f)
                .setOnBindViewListener(holder -> {
                    TextView tvContent = holder.getView(R.id.tv_content);
                    TextView tvLeftBtn = holder.getView(R.id.tv_left_btn);
                    TextView tvRightBtn = holder.getView(R.id.tv_right_btn);

                    tvContent.setText(content);
                    tvLeftBtn.setText(leftBtn);
                    tvRightBtn.setText(rightBtn);
                })
                .addOnClickListener(R.id.tv_left_btn, R.id.tv_right_btn)
                .setOnViewClickListener((holder, view, dialog) -> {
                    if (view.getId() == R.id.tv_left_btn) {
                        dialog.dismiss();
                    } else {
                        finish();
                       mDetailPlayer.setVideoAllCallBack(null);
                        GSYVideoManager.releaseAllVideos();
                        dialog.dismiss();
                        dismissAllOverlays();
                    }
                })
                .create().show();
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {

        // A missing extra makes the user a host. initRoomData runs before the chat fragment is
        // created so that the fragment receives roomId, chatInfo and playMessage.
        isHost = getIntent().getBooleanExtra("isHost", true);
        initRoomData();
        showFragment(ChatRoomFragment.class.getSimpleName());
        mDetailPlayer.setPlayerEventListener(this);
        
         playMessage = (PlayMessageBean) getIntent().getSerializableExtra("PlayMessageBean");
        // A "videoInfo" message from the intent is replayed as if it had just arrived as a sync.
        // getCmd must not be null here.
        if(playMessage != null && playMessage.getCmd().equals("videoInfo")){
            onSyncPlayMessage(playMessage.getMsg());
        }
    }

    

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public void finish() {
        super.finish();
        // Fade transition on close, matching the one on open.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        ButterKnife.bind(this);
        // Registers this activity with the base class as its VideoMessageListener.
        setMessageListener(this);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including after the exit dialog's finish. It tells the server and
        // the IM group that the user left.
        leaveOrDismissGroup();
        if (popupView != null) {
            popupView.dismiss();
            popupView = null;
        }
        // Drops any pending 1009 so the invite popup cannot open after destroy.
        delayHandler.removeCallbacksAndMessages(null);
    }

    
    public void setChatInfo2(ChatInfo chatInfo2) {
        this.chatInfo = chatInfo2;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Overlays are closed on every configuration change, including rotation.
        dismissAllOverlays();
    }

    public void setExitPending(boolean b) {
       this.exitPending = b;
    }

    public void setPlayMessage(PlayMessageBean playMessageBean) {
        this.playMessage = playMessageBean;
        
    }

    public void showInvitePopup(boolean battleMode) {
        // Needs a playingInfo from updatePlayingInfo with a non-zero room id; otherwise it only
        // shows a toast.
        if (playingInfo == null || playingInfo.getRoomId() == 0) {
            ToastUtils.show("请先添加剧集");
            return;
        }
        Word.InviteMsg inviteMsg = new Word.InviteMsg();
        inviteMsg.setCreatorId( playingInfo.getUseId());
        inviteMsg.setRoomId(playingInfo.getRoomId());
        inviteMsg.setName(playingInfo.getVodName());
        inviteMsg.setPic(playingInfo.getVodPic());
        popupView = new XPopup.Builder(this)
                .asCustom(new CustomBottomPopup(this, roomId, playingInfo.getVodId(),chatInfo, inviteMsg,playingInfo));
        
        popupView.show();
    }

    void initRoomData() {
        // roomId is set from the extra before the group is created and the owner is queried,
        // because both use it as the group id.
        roomId = getIntent().getStringExtra("roomId");
        createRoomGroup(roomId);
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("ChatInfo");
        LogUtil.log("获取新的 chatInfo=="+new Gson().toJson(chatInfo));

        playMessage = (PlayMessageBean) getIntent().getSerializableExtra("PlayMessageBean");
       
        mDetailPlayer.setChatInfo(chatInfo);
        // 加载群主信息
        loadGroupOwner();


        LogUtil.log("="+new Gson().toJson(chatInfo));
        LogUtil.log("roomId+="+roomId);
    }
    
    /**
     * Reads the first returned group's owner into ownerId and the player. When the current user is
     * the owner, it also records the owner in chatInfo, which must be non-null, and stores the
     * partner's display name. It stops early when no user or partner is in the session.
     */
    public void loadGroupOwner(){
        List<String> groupIDList = new ArrayList<>();
        groupIDList.add(roomId);
        V2TIMManager.getGroupManager().getGroupsInfo(groupIDList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
               if(v2TIMGroupInfoResults.size() > 0){
                   V2TIMGroupInfoResult groupinfo = v2TIMGroupInfoResults.get(0);
                   ownerId[0] = groupinfo.getGroupInfo().getOwner();

                   mDetailPlayer.setOwnerId(ownerId[0]);

                   if (null == UserSession.getMe()) return;

                   if(ownerId[0].equals(String.valueOf(UserSession.getMe().getId()))){

                       chatInfo.setOwnerId(ownerId[0]);
                       if (UserSession.getPartner() == null) return;
                       String mobileStr = PhoneFormatter.format(UserSession.getPartner().getPhone());
                       // If the partner's nickname equals the placeholder string, the formatted
                       // phone number is used instead; otherwise the nickname is used.
                       String name = CoupleUtils.getNickname(UserSession.getPartner()).equals(MyApp.getInstance().getString(R.string.now_null_nickname)) ?
                               mobileStr : CoupleUtils.getNickname(UserSession.getPartner());
                       UserSession.setPartnerName(name);
                   }
               }
            }

            @Override
            public void onError(int code, String s) {
               LogUtil.log("错误="+code+"\n"+"s+="+s);
            }
        });
    }

    /**
     * The nickname falls back to the formatted phone number when it equals the placeholder, and
     * stays empty without a signed-in user. It is sent with setSelfInfo with no callback.
     */
    private void updateImUserInfo() {
        V2TIMUserFullInfo userInfo = new V2TIMUserFullInfo();
        String nickname = "";
        if (UserSession.getMe() != null) {
            nickname = PhoneFormatter.format(UserSession.getMe().getPhone());
            nickname = CoupleUtils.getNickname(UserSession.getMe()).equals(MyApp.getInstance().getString(R.string.now_null_nickname)) ?
                    nickname : CoupleUtils.getNickname(UserSession.getMe());
        }
        userInfo.setNickname(nickname);
       
        LogUtil.log("=="+nickname);

        userInfo.setFaceUrl(CoupleUtils.getOwnAvatar(UserSession.getMe()));
        V2TIMManager.getInstance().setSelfInfo(userInfo, null);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so share flows started from this screen complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onBackPressed() {
        // Returns to portrait first.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // When GSYVideoManager.backFromWindowFull(this) returns true, no exit dialog is shown.
        if (GSYVideoManager.backFromWindowFull(this)) {
            // No exit dialog is shown when backFromWindowFull returns true.
            return;
        }
        showExitDialog(getString(R.string.exit_room_hint), "取消", "确定");
        
    }

    @OnClick({R.id.im_search_video,
            R.id.tv_chat_room,
            R.id.tv_play_list
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_search_video:
                // Opens search for this room.
                HotSearchActivity.launch(activity,roomId);
                break;
            case R.id.tv_chat_room:
                showFragment(ChatRoomFragment.class.getSimpleName());
                // The tab backgrounds and indicators are swapped; the indicator beside the other
                // tab is the one shown.
                tvChatRoom.setBackgroundResource(R.color.white);
                tvPlayList.setBackgroundResource(R.color.color_F5EBEF);
                imRoomIndicator.setVisibility(View.GONE);
                imListIndicator.setVisibility(View.VISIBLE);
                KeyboardUtils.hideKeyboard(getCurrentFocus());
                break;
            case R.id.tv_play_list:
                showFragment(PlayListFragment.class.getSimpleName());
                tvChatRoom.setBackgroundResource(R.color.color_F5EBEF);
                tvPlayList.setBackgroundResource(R.color.white);
                imRoomIndicator.setVisibility(View.VISIBLE);
                imListIndicator.setVisibility(View.GONE);
                KeyboardUtils.hideKeyboard(getCurrentFocus());
                // After one second, if playing, the position to mark is posted once per activity
                // (a guest's is the host's synced one).
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (mDetailPlayer.isInPlayingState() && autoOpenPending) {
                            autoOpenPending = false;
                            EventBus.postMessage(new EventBus.EventMessage<>(7300, markedPosition()));
                        }
                    }

                }, 1000);
                break;
            default:
                break;
        }
    }

    // 播放/暂停事件
    @Override
    public void onPlaybackStateChanged(boolean status) {
       // Playback state changes are only logged here.
       LogUtil.log("status=="+status);

    }

    @Override
    public void onClickStartIcon(String mode, Object... obj) {
        super.onClickStartIcon(mode, obj);

        // A -1 index posts 0. The later playLists lookups use getCurrentPlayPosition unmapped, so
        // they need a valid index.
        int currentPlayPosition = mDetailPlayer.getCurrentPlayPosition();
       mDetailPlayer.getPlayInfoPost();
        if (currentPlayPosition == -1) {
            EventBus.postMessage(new EventBus.EventMessage<>(7300, 0));
        } else {
            EventBus.postMessage(new EventBus.EventMessage<>(7300, currentPlayPosition));
        }
        if (playLists.size() <= 0) {
            return;
        }
        // Built like updatePlayingInfo, but the user id comes from CoupleUtils and the URL from
        // the entry's source video URL. The result is not stored in the playingInfo field.
        PlayingInfo playingInfo = new PlayingInfo();
        playingInfo.setRoomId(Integer.parseInt(roomId));
        long userId = CoupleUtils.getUserId(UserSession.getMe());
        LogUtil.log("onClickStartIcon");
        playingInfo.setUseId((int) userId);
        playingInfo.setVodId(playLists.get( mDetailPlayer.getCurrentPlayPosition()).getVod_id());
        playingInfo.setId(playLists.get( mDetailPlayer.getCurrentPlayPosition()).getVod_serial_number().getId());
        playingInfo.setVodName(playLists.get( mDetailPlayer.getCurrentPlayPosition()).getVod_name());
        playingInfo.setVodPic(playLists.get( mDetailPlayer.getCurrentPlayPosition()).getVod_pic());
        playingInfo.setSeek(mDetailPlayer.getCurrentPositionWhenPlaying());
        playingInfo.setPlayURL(playLists.get( mDetailPlayer.getCurrentPlayPosition()).getVod_source_video_url());
        
        playingInfo.setPlaying(mDetailPlayer.isInPlayingState());
        EventBus.postMessage(new EventBus.EventMessage<>(7500, playingInfo));
       
    }

    // 同步播放消息
    @Override
    public void onSyncPlayMessage(PlayMessageBean.MsgBean msg) {
        
        // Kept, as the list may not be loaded yet: opening the play list marks it again.
        syncedVodId = msg.getVodId();
        // syncedVodId is also set for a host, but markedPosition ignores it there.
        EventBus.postMessage(new EventBus.EventMessage<>(7300, markedPosition()));
        SharedPreferences preference = SPUtils.getSharedPreferences("vod_message", MyApp.getInstance());
        SharedPreferences.Editor editor = preference.edit();
        // Seconds become ms, for example 42 becomes 42000. setUpPlayer reads the value right after
        // and then resets it.
        editor.putLong("vod_seek", msg.getSeek()*1000L);
        editor.apply();
       
        Log.d("demouser", "delayToPlayVideo: position"+0);
        // A non-null msg always gets past setUpPlayer's empty check, so a guest starts even before
        // the list loads.
        setUpPlayer(TYPE_MESSAGE_VIDEO, msg);
    }

    @Override
    public void onNewMessage(V2TIMMessage message) {
        if(null != mDetailPlayer){
            // Incoming IM messages are handed to the player's current inner player to act on.
            mDetailPlayer.getCurrentvPlayer().handleReceivedMessage(message);
        }
    }
}
