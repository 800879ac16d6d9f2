/*
 * Extends the GSY list video player into a watch-together screen. One host drives playback for a
 * chat group, and the other members follow. Host status is read again from the
 * "share_video_ishost" preferences (key "isHost", default true) at most entry points. The host's
 * play, pause, seek and completion hooks call sendPlayCommand, which builds a PlayMessageBean and
 * hands it to sendCustomMessage to go out as an IM custom message. Incoming IM messages reach
 * handleReceivedMessage, which either adds a chat line to the overlay or applies the command to
 * the player on screen. Full-screen and small windows are separate instances of this class, so
 * playback state is read and written through getCurrentvPlayer and copied over in cloneParams.
 */
package com.solnelia.lovenote.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.utils.SPUtils;
import com.solnelia.base.system.KeyboardUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.codec.MessageCodec;
import com.solnelia.lovenote.core.AvatarUtils;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.LogUtil;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.controller.activity.watch.VideoDetailActivity;
import com.solnelia.lovenote.controller.adapter.watch.HorizontalMsgListAdapter;
import com.solnelia.lovenote.model.bean.VideoPalyList;
import com.solnelia.lovenote.model.entity.PlayingInfo;
import com.solnelia.lovenote.model.message.HorizontalMessageInfo;
import com.solnelia.lovenote.model.message.PlayMessageBean;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.newcustom.MessageGroupAdapter;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CustomGsyPlayer extends ListGSYVideoPlayer implements SeekBar.OnSeekBarChangeListener {
    private static final String TAG = CustomGsyPlayer.class.getSimpleName();
    private ImageView imShare;
    private ImageView imPlayState;
    private SeekBar progress;
    private TextView tvSynchro;
    private PlayerEventListener playListener;
    /**
     * Callbacks to the hosting screen. Every call site in this class checks for null first, so
     * with no listener set these notifications are simply dropped.
     */
    public interface PlayerEventListener {
        void onVideoListRefresh();
        void onShareRequested(boolean share, int position);
        void onPlayCompleteNotice(String text);
        void onSyncPlayMessage(PlayMessageBean.MsgBean msg);
        void onPlaybackStateChanged(boolean isPlaying);
    }

    private RecyclerView rvMsg;
    private ImageView imgShowInput;
    private ConstraintLayout clInput;
    private EditText etMsg;
    private Button btnSendMsg;
    private FrameLayout surfaceContainer;
    /**
     * Last message of the previous history page, passed as the paging anchor on the next
     * getGroupHistoryMessageList call; it starts null.
     */
    private V2TIMMessage lastMessage;
    private RecyclerView rvGroupHead;
    /**
     * Avatar URLs shared by reference with headAdapter, so anything added shows after
     * notifyDataSetChanged.
     */
    private List<String> faceUrls;
    /**
     * Chat lines backing messageAdapter by reference; every add must be followed by a notify
     * before it shows.
     */
    private ArrayList<HorizontalMessageInfo> messages;
    private MessageGroupAdapter headAdapter;
    private HorizontalMsgListAdapter messageAdapter;
    // 是否为房主状态
    private boolean isHost = true;
    private List<VideoPalyList> playList;
    ChatInfo chatInfo;
    /**
     * Room owner id set through setOwnerId. sendCustomMessage compares senders with it when
     * choosing a C2C receiver, separately from chatInfo's own owner id.
     */
    String ownerId;
    private static final String WARNING_TEXT = "请勿发布含有恶意攻击辱骂，语言骚扰，色情低俗及虚假广告的信息，文明聊天交友 从我做起!";
    Context appContext;
    /**
     * Last MsgBean built by sendPlayCommand or the sync button; each send replaces it.
     */
    PlayMessageBean.MsgBean currentMsg;
    /**
     * Local play flag. It is cleared by onVideoPause, set by the start button or setCurrentState,
     * and copied into outgoing commands whose cmd carries no fixed play state.
     */
    private boolean isPlaying = true;
    /**
     * Lines this user typed, which are also kept in messages.
     */
    ArrayList<HorizontalMessageInfo> localMessages = new ArrayList<>();
    /**
     * Starts at 1, so the chat list and input button stay hidden until getGroupMember or
     * onSurfaceAvailable stores a larger value.
     */
    private int memberCount = 1;
    /**
     * Set by onProgressChanged on any progress change and never cleared in this class; it picks
     * which branch a received VideoCmdResume takes.
     */
    private boolean seekChanged = false;
    /**
     * Set when playback completes while paused; the next start tap consumes it and sends
     * VideoCmdPlay instead of VideoCmdResume.
     */
    private boolean pendingResume = false;

    public CustomGsyPlayer(Context context) {
        super(context);
        // A non-null empty list, so size checks work before setPlayerData supplies data.
        playList = new ArrayList<>();
    }

    public CustomGsyPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        playList = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_gsy_custom;
    }

    private List<Map<String,String>> extraParams = new ArrayList<>();

    /**
     * Position in whole seconds that sync commands carry. It is read and written through
     * getCurrentvPlayer, so the full-screen clone's value is the one used while that clone is
     * showing.
     */
    private int seekPositionSeconds = 0;
    /**
     * Encodes the bean and picks a route: a group broadcast when the current user is both the
     * chat's owner and the sender, otherwise a C2C message. Nothing is sent while chatInfo is
     * null.
     */
    private void sendCustomMessage(PlayMessageBean playMessageBean) {
        if (chatInfo == null) return;
        byte[] data = null;
        try {
            data = MessageCodec.encode(playMessageBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.log("==" + new Gson().toJson(chatInfo) + "===========" + new String(data));

        // 群聊：广播
        // 私聊：定向（需要对方的 userId）
        LogUtil.log("==" + getOwnerId());

        // The group route needs three matches: the sender equals chatInfo's owner id, that id is
        // non-empty, and it equals the logged-in user's id. For example, with owner "12", sender
        // "12" and user 12, the bean goes to the session group id at high priority.
        if (playMessageBean.getSenderId().equals(chatInfo.getOwnerId()) && !TextUtils.isEmpty(chatInfo.getOwnerId()) && String.valueOf(UserSession.getMe().getId()).equals(chatInfo.getOwnerId())) {
            // 当前用户是房主：发送到群
            V2TIMManager.getInstance().sendGroupCustomMessage(data, UserSession.getGroupId(), V2TIMMessage.V2TIM_PRIORITY_HIGH, new V2TIMValueCallback<V2TIMMessage>() {
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    LogUtil.log("发送信息");
                }

                @Override
                public void onError(int i, String s) {
                    LogUtil.log("发送信息onError=" + s);
                }
            });
        } else {
            // Receiver choice, traced: a non-host with sender "34" and ownerId "12" in a group
            // chat sends to "12". If the chat type is set to C2C, as the VideoCmdSync reply does,
            // the message goes to the sender id instead. When the sender equals ownerId, it goes
            // back to that sender, or to an empty id if the sender is empty.
            String receiverId;
            if (!playMessageBean.getSenderId().equals(getOwnerId())) {
                if (chatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
                    receiverId = playMessageBean.getSenderId();
                } else {
                    receiverId = getOwnerId();
                }
            } else {
                if (!TextUtils.isEmpty(playMessageBean.getSenderId())) {
                    receiverId = playMessageBean.getSenderId();
                } else {
                    receiverId = "";
                }
            }
            V2TIMManager.getInstance().sendC2CCustomMessage(data, receiverId, new V2TIMValueCallback<V2TIMMessage>() {
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    LogUtil.log("发送成功");

                }

                @Override
                public void onError(int i, String s) {
                    LogUtil.log("发送信息onError=" + s);
                }
            });
        }

    }


    /**
     * Pauses the player on screen first, which for a host also sends VideoCmdPause through
     * onVideoPause, then shows the input panel and keyboard.
     */
    private void showInputLayout() {
        getCurrentvPlayer().onVideoPause();
        clInput.setVisibility(VISIBLE);
        KeyboardUtils.showKeyboard(etMsg);
    }

    /**
     * Overlay rule: full screen shows the avatar row, plus the chat list and input button only
     * when more than one member is counted. Outside full screen the list and button are hidden,
     * while the avatar row keeps whatever state it had.
     */
    private void updateControlVisibility() {
        if (mIfCurrentIsFullscreen) {
            setViewShowState(rvGroupHead, VISIBLE);
            if (memberCount > 1) {
                setViewShowState(rvMsg, VISIBLE);
                setViewShowState(imgShowInput, VISIBLE);
            }
        } else {
            setViewShowState(rvMsg, GONE);
            setViewShowState(imgShowInput, GONE);
        }
    }

    /**
     * Builds a text line with the current user's avatar and display name; it is used for the
     * notice added after history loads.
     */
    private HorizontalMessageInfo buildLocalTextMessage(String text) {
        HorizontalMessageInfo message = new HorizontalMessageInfo();
        message.setAvatar(CoupleUtils.getOwnAvatar(UserSession.getMe()));
        message.setName(CoupleUtils.getCurrentDisplayName());
        message.setText(text);
        return message;
    }

    /**
     * Loads the session group's members. memberCount becomes the size of the returned list, and
     * each face URL is appended to faceUrls without clearing it first. Errors are ignored, leaving
     * the count unchanged.
     */
    private void getGroupMember() {
        V2TIMManager.getGroupManager().getGroupMemberList(UserSession.getGroupId(), 0, 0L, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                memberCount = v2TIMGroupMemberInfoResult.getMemberInfoList().size();
                for (V2TIMGroupMemberFullInfo memberInfo : v2TIMGroupMemberInfoResult.getMemberInfoList()) {
                    String avatarUrl = AvatarUtils.getUrl(memberInfo.getFaceUrl());
                    faceUrls.add(avatarUrl);

                }
                headAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * Adds a locally typed line to both lists, scrolls to it and posts it on the greenrobot
     * default bus, which is separate from the app's own EventBus class.
     */
    private void setMsg(String msg) {

        HorizontalMessageInfo message = new HorizontalMessageInfo();
        message.setText(msg);
        message.setName(CoupleUtils.getCurrentDisplayName());
        message.setType(HorizontalMessageInfo.MESSAGE_TEXT);
        messages.add(message);
        // Setting the avatar after the add still shows, because the list holds this same object
        // and the notify comes afterwards.
        message.setAvatar(CoupleUtils.getOwnAvatar(UserSession.getMe()));
        localMessages.add(message);
        messageAdapter.notifyDataSetChanged();
        rvMsg.scrollToPosition(messages.size() - 1);
        org.greenrobot.eventbus.EventBus.getDefault().post(message);
        etMsg.getText().clear();
        // Resumes only when the panel was open, since showInputLayout paused the video when
        // opening it; calls from elsewhere, such as seek notices, leave playback alone.
        boolean resumeAfterInput = clInput.getVisibility() == VISIBLE;
        clInput.setVisibility(GONE);
        KeyboardUtils.hideKeyboard(etMsg);
        if (resumeAfterInput) {
            getCurrentvPlayer().onVideoResume();
        }
    }

    /**
     * Returns null for a message without a text element. Otherwise the text element supplies the
     * final text, and the line is already appended to messages before it is returned.
     */
    private HorizontalMessageInfo convertReceivedMessage(V2TIMMessage newMsg) {
        if (newMsg == null || newMsg.getTextElem() == null) {
            return null;
        }
        HorizontalMessageInfo msg = new HorizontalMessageInfo();
        LogUtil.log("昵称++" + newMsg.getNickName());
        msg.setAvatar(newMsg.getFaceUrl());
        msg.setName(CoupleUtils.getCurrentDisplayName());
        if (newMsg.getImageElem() != null) {
            msg.setText("[图片]");
        }
        if (newMsg.getTextElem() != null) {
            msg.setText(newMsg.getTextElem().getText());
        }
        messages.add(msg);
        return msg;
    }


    /**
     * Hides the bottom bar, then reapplies the overlay rule.
     */
    public void hideBottomContainer() {
        this.mBottomContainer.setVisibility(GONE);
        updateControlVisibility();
    }


    /**
     * Host-only broadcast of a play command describing the current episode. Nothing is sent for a
     * non-host or an empty play list.
     */
    public void sendPlayCommand(String type) {
        if (!isHost) {
            // 非房主不需要发送
            return;
        }
        if (playList.size() <= 0) {
            return;
        }
        Log.d(TAG, "sendMsgToFriend: " + getCurrentPlayPosition());
        Log.d(TAG, "mVideoPlayList: " + playList.size());
        PlayMessageBean msgBean = new PlayMessageBean();
        msgBean.setCmd(type);
        msgBean.setGroupId(UserSession.getGroupId());
        msgBean.setSenderId(String.valueOf(UserSession.getMe().getId()));
        currentMsg = new PlayMessageBean.MsgBean();
        // Episode fields are filled only when the index is below the list size; the URL comes from
        // the first play-info entry.
        if (getCurrentPlayPosition() < playList.size()) {
            currentMsg.setVodId(playList.get(getCurrentPlayPosition()).getVod_serial_number().getId());
            currentMsg.setPlayUrl(playList.get(getCurrentPlayPosition()).getVod_serial_number().getPlayInfo().get(0).getPlayURL());
            currentMsg.setName(playList.get(getCurrentPlayPosition()).getVod_name());
        }
        // Pause forces false, Resume and Play force true, and any other cmd, such as
        // VideoCmdSeekToTime, carries the local isPlaying flag.
        if (type.equals("VideoCmdPause")) {
            currentMsg.setPlaying(false);
        } else if (type.equals("VideoCmdResume")
                || type.equals("VideoCmdPlay")) {
            currentMsg.setPlaying(true);
        } else {
            currentMsg.setPlaying(isPlaying);
        }

        // Seconds come from the instance now on screen, which holds the latest drag or received
        // position.
        currentMsg.setSeek(getCurrentvPlayer().seekPositionSeconds);
        msgBean.setMsg(currentMsg);

        Log.d(TAG, "onStopTrackingTouch: sendMsgToFriend" + getCurrentvPlayer().seekPositionSeconds);

        Log.d(TAG, "sendMsgToFriend: " + new Gson().toJson(msgBean));
        LogUtil.log("sendMsgToFriend");
        sendCustomMessage(msgBean);
    }

    /**
     * Points the player at the first list entry and sets its title without starting playback. It
     * does nothing when the list is empty and ignores mPlayPosition.
     */
    public void loadFirstVideoUrl() {
        if (mUriList.size() == 0) return;
        mUrl = mOriginUrl = mUriList.get(0).getUrl();
        getTitleTextView().setText(mUriList.get(0).getTitle());
        LogUtil.log("setOriginUrl第一次");

    }

    /**
     * Sets the title on the visible instance, calls setUp with caching on, then starts playback;
     * setUp must come first so startPlayLogic has the new URL.
     */
    public void playVideoWithTitle(String url, String title) {
        this.getCurrentvPlayer().mTitle = title;
        setUp(url, true, this.getCurrentvPlayer().mTitle);
        startPlayLogic();
    }

    /**
     * Stores the list and index only; loadFirstVideoUrl or playVideoWithTitle must follow to load
     * a URL.
     */
    public void setPlayUriList(List<GSYVideoModel> uriList, int position) {
        this.mPlayPosition = position;
        this.mUriList = uriList;
    }

    /**
     * Each time the base cancels the auto-hide timer, the overlay rule is reapplied so the chat
     * overlay follows the controls.
     */
    @Override
    protected void cancelDismissControlViewTimer() {
        super.cancelDismissControlViewTimer();
        updateControlVisibility();
    }

    /**
     * Completion and pause show the same icon. imPlayState is looked up in init only after
     * super.init, so the null check covers UI calls made before that point.
     */
    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        if (imPlayState == null) return;
        imPlayState.setImageResource(R.mipmap.ic_video_end);

    }


    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        if (imPlayState == null) return;
        imPlayState.setImageResource(R.mipmap.ic_video_end);

    }

    /**
     * Playing shows the start icon, the opposite of pause and completion.
     */
    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        if (imPlayState == null) return;
        imPlayState.setImageResource(R.mipmap.ic_video_start);
    }

    /**
     * Leaves full screen. It waits for the enter animation to finish, restores portrait through
     * the orientation helper and takes its delay, then releases that helper. The normal view comes
     * back at once or after that delay.
     */
    @Override
    protected void clearFullscreenLayout() {
        if (!mFullAnimEnd) {
            return;
        }

        mIfCurrentIsFullscreen = false;
        int delay = 0;
        if (mOrientationUtils != null) {
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            if (mOrientationUtils != null) {
                mOrientationUtils.releaseListener();
                mOrientationUtils = null;
            }
        }

        // Without the full-screen animation, the view switches back immediately.
        if (!mShowFullAnimation) {
            delay = 0;
        }

        final ViewGroup vp = CommonUtil.scanForActivity(getContext()).findViewById(android.R.id.content);
        final View full = vp.findViewById(getFullId());

        // The full-screen view found by getFullId is a clone of this class, so the cast holds; its
        // fullscreen flag is cleared as well as this one's.
        if (full != null) {
            ((CustomGsyPlayer) full).mIfCurrentIsFullscreen = false;
        }

        if (delay == 0) {
            backToNormal();
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    backToNormal();
                }
            }, delay);
        }
    }

    /**
     * Copies sync-related state into the full-screen or small clone, so the listener, play list,
     * chat route, seek position and title carry over. ownerId, isPlaying, pendingResume and the
     * chat lists are not copied here, and the clone's own init loads history and members again.
     */
    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        CustomGsyPlayer sf = (CustomGsyPlayer) from;
        CustomGsyPlayer st = (CustomGsyPlayer) to;
        st.playListener = sf.playListener;
        st.mShowFullAnimation = sf.mShowFullAnimation;
        st.playList = sf.playList;
        st.chatInfo = sf.chatInfo;
        st.seekPositionSeconds = sf.seekPositionSeconds;
        st.mTitle = sf.mTitle;
    }

    /**
     * After a swipe seek ends, a host posts a local chat notice and broadcasts VideoCmdSeekToTime.
     * mChangePosition is the base flag for that swipe, and showProgressDialog has already stored
     * the target seconds.
     */
    @Override
    protected void dismissProgressDialog() {
        super.dismissProgressDialog();
        SharedPreferences share_video_ishost = SPUtils.getSharedPreferences("share_video_ishost", getContext());
        isHost = share_video_ishost.getBoolean("isHost", true);
        if (isHost) { //如果是房主 发送更新进度调整
            if (mChangePosition) {
                // 发送滑动到指定进度的消息
                setMsg("我更新了视频更新进度哦~");
                sendPlayCommand("VideoCmdSeekToTime");
            }
        }

    }


    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    /**
     * The same index is used for both mUriList and playList.
     */
    public int getCurrentPlayPosition() {
        return mPlayPosition;
    }

    /**
     * The base returns the full-screen or small clone when one is showing, otherwise this
     * instance; all of them are this class, so the cast holds.
     */
    public CustomGsyPlayer getCurrentvPlayer() {
        return (CustomGsyPlayer) getCurrentPlayer();
    }

    /**
     * Fetches up to 100 group messages, using lastMessage as the anchor, and turns the non-command
     * ones into chat lines. Errors are only logged.
     */
    public void getGroupHistoryMessageList() {
        LogUtil.log("==" + new Gson().toJson(lastMessage));

        V2TIMManager.getMessageManager().getGroupHistoryMessageList(UserSession.getGroupId(), 100, lastMessage, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                if (!v2TIMMessages.isEmpty()) {
                    // The last item becomes the anchor for the next page; an empty page keeps the
                    // old anchor.
                    lastMessage = v2TIMMessages.get(v2TIMMessages.size() - 1);
                }
                for (V2TIMMessage message : v2TIMMessages) {
                    // Custom elements carry sync commands rather than chat, so they never reach
                    // the list.
                    if (message.getCustomElem() != null) {
                        continue;
                    }
                    LogUtil.log("==" + message.getNickName());
                    HorizontalMessageInfo msg = new HorizontalMessageInfo();
                    msg.setName(message.getNickName());
                    msg.setAvatar(message.getFaceUrl());
                    if (message.getTextElem() != null) {
                        msg.setText(message.getTextElem().getText());
                    }
                    // An image label replaces any text taken above.
                    if (message.getImageElem() != null) {
                        msg.setText("[图片]");
                    }
                    messages.add(msg);
                }
                messages.add(buildLocalTextMessage(WARNING_TEXT));
                // Reverses the whole messages list, including lines added earlier. For example, a
                // page arriving as [m3, m2, m1] plus notice N becomes [N, m1, m2, m3], putting the
                // notice at the top and m3 at the bottom.
                Collections.reverse(messages);
                messageAdapter.notifyDataSetChanged();
                rvMsg.scrollToPosition(messages.size() - 1);
            }

            @Override
            public void onError(int i, String s) {
                LogUtil.log("拉取历史记录错误=" + i + "\nmessage==" + s);
            }
        });
    }

    public String getOwnerId() {
        return ownerId;
    }


    /**
     * Posts event 7500 with the room id, user id, and the current episode's ids, name and picture.
     * Returns without posting when there is no group id, the list is empty or the index lies
     * beyond it.
     */
    public void getPlayInfoPost() {
        PlayingInfo playingInfo = new PlayingInfo();

        if (UserSession.getGroupId() == null || UserSession.getGroupId().isEmpty()) {
            return;
        }
        if (playList.size() <= 0) {
            return;
        }
        // The group id must be a decimal integer; otherwise parseInt throws NumberFormatException
        // out of this method.
        playingInfo.setRoomId(Integer.parseInt(UserSession.getGroupId()));
        playingInfo.setUseId((int) UserSession.getMe().getId());
        if (playList.isEmpty()) {
            return;
        }
        if (getCurrentPlayPosition() >= playList.size()) {
            return;
        }
        playingInfo.setId(playList.get(getCurrentPlayPosition()).getVod_serial_number().getId());
        playingInfo.setVodId(playList.get(getCurrentPlayPosition()).getVod_id());
        playingInfo.setVodName(playList.get(getCurrentPlayPosition()).getVod_name());
        playingInfo.setVodPic(playList.get(getCurrentPlayPosition()).getVod_pic());
        // 发送播放信息
        EventBus.postMessage(new EventBus.EventMessage<>(7500, playingInfo));
    }

    /**
     * Replaces the base version without calling it. The bottom bar, top bar and start button
     * become invisible, the thin progress bar stays, and the chat list and input button go.
     */
    @Override
    protected void hideAllWidget() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(rvMsg, GONE);
        setViewShowState(imgShowInput, GONE);
    }

    /**
     * super.init inflates the layout from getLayoutId, so every findViewById below depends on it
     * running first.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        appContext = context;
        // Shows the thumbnail in the unset (-1), normal and error states.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }

        imShare = findViewById(R.id.im_share);
        progress = findViewById(R.id.progress);
        imPlayState = findViewById(R.id.im_palyer_state);
        tvSynchro = findViewById(R.id.tv_synchro);
        // Play-state toggle: a playing video is paused and VideoCmdPause sent; in any other state
        // the manager is started and VideoCmdResume sent. The UI state is set after the try
        // blocks, so it changes even when the send or player call throws.
        imPlayState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 获取当前播放状态
                if (mCurrentState == CURRENT_STATE_PLAYING) {
                    try {
                        Log.d(TAG, "onClick:CURRENT_STATE_PLAYING ");
                        sendPlayCommand("VideoCmdPause");
                        onVideoPause();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setStateAndUi(CURRENT_STATE_PAUSE); // 确保UI更新为暂停状态
                } else {
                    try {
                        Log.d(TAG, "onClick:CURRENT_STATE_PLAYING ");
                        sendPlayCommand("VideoCmdResume");
                        getGSYVideoManager().start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setStateAndUi(CURRENT_STATE_PLAYING); // 确保UI更新为播放状态
                }
            }
        });
        // Both branches notify the listener with the current index; in full screen the view also
        // returns to normal size.
        imShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick:imShare " + playListener);
                if (isIfCurrentIsFullscreen()) {
                    if (playListener != null) {
                        playListener.onShareRequested(true, getCurrentPlayPosition());
                    }
                    backFromFull(appContext);
                } else {
                    if (playListener != null) {
                        playListener.onShareRequested(true, getCurrentPlayPosition());
                    }
                }
            }
        });
        // Sync button: a host pushes its own position as VideoCmdSeekToTime. A non-host sends
        // VideoCmdSync, which sendCustomMessage routes to ownerId and the host answers in
        // handleReceivedMessage.
        tvSynchro.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "onClick:tvSynchro ");
                // 发送同步消息
                if (playList.size() <= 0 || getCurrentPlayPosition() < 0 || getCurrentPlayPosition() >= playList.size()) {
                    return;
                }
                SharedPreferences share_video_ishost = SPUtils.getSharedPreferences("share_video_ishost", getContext());
                isHost = share_video_ishost.getBoolean("isHost", true);
                PlayMessageBean msgBean = new PlayMessageBean();
                msgBean.setCmd(isHost ? "VideoCmdSeekToTime" : "VideoCmdSync");
                msgBean.setGroupId(UserSession.getGroupId());
                msgBean.setSenderId(String.valueOf(UserSession.getMe().getId()));
                currentMsg = new PlayMessageBean.MsgBean();
                currentMsg.setVodId(playList.get(getCurrentPlayPosition()).getVod_serial_number().getId());
                currentMsg.setPlayUrl(playList.get(getCurrentPlayPosition()).getVod_serial_number().getPlayInfo().get(0).getPlayURL());
                // Reports the base's own playing state rather than the isPlaying flag.
                currentMsg.setPlaying(isInPlayingState());
                currentMsg.setSeek(getCurrentvPlayer().seekPositionSeconds);
                msgBean.setMsg(currentMsg);
                sendCustomMessage(msgBean);
            }

        });

        imgShowInput = findViewById(R.id.img_show_input);
        rvMsg = findViewById(R.id.rv_message);
        rvGroupHead = findViewById(R.id.rv_group_head);
        surfaceContainer = findViewById(R.id.surface_container);

        clInput = findViewById(R.id.cl_input);
        etMsg = findViewById(R.id.et_msg);
        btnSendMsg = findViewById(R.id.btn_send_msg);

        // Tapping the video hides the keyboard and input panel but does not resume playback.
        surfaceContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideKeyboard(etMsg);
                setViewShowState(clInput, GONE);
            }
        });


        imgShowInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showInputLayout();
            }
        });

        // Text that is empty after trimming is dropped.
        btnSendMsg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = etMsg.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                setMsg(msg);
            }
        });

        // Routes progress-bar events to this class's seek handlers below.
        mProgressBar.setOnSeekBarChangeListener(this);

        // faceUrls and messages are created before the loads below because their callbacks append
        // to them.
        faceUrls = new ArrayList<>();
        headAdapter = new MessageGroupAdapter(faceUrls);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvGroupHead.setLayoutManager(layoutManager);
        rvGroupHead.setAdapter(headAdapter);


        messages = new ArrayList<>();
        rvMsg.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        messageAdapter = new HorizontalMsgListAdapter(R.layout.item_horizontal_group_message, messages);
        rvMsg.setAdapter(messageAdapter);

        // These loads run in every instance's init, including full-screen and small clones.
        getGroupHistoryMessageList();
        getGroupMember();
    }


    /**
     * On completion, posts event 7300 with 0 when the index is -1, or with the current index
     * otherwise, and resets the saved seek. A host that was playing sends VideoCmdPlay, and the
     * play info is posted. If playback was paused, pendingResume is set and a host's listener gets
     * the completion text.
     */
    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        SharedPreferences share_video_ishost = SPUtils.getSharedPreferences("share_video_ishost", getContext());
        isHost = share_video_ishost.getBoolean("isHost", true);
        Log.i("player_debug", "onAutoCompletion: position" + mPlayPosition + "statu" + isPlaying);
        if (getCurrentPlayPosition() == -1) {
            EventBus.postMessage(new EventBus.EventMessage<>(7300, 0));

        } else {
            // Seconds go back to zero so the next command does not carry the finished episode's
            // position.
            getCurrentvPlayer().seekPositionSeconds = 0;
            EventBus.postMessage(new EventBus.EventMessage<>(7300, getCurrentPlayPosition()));
        }
        LogUtil.log("onAutoCompletion循环播放");
        if (isHost) {
            if (isPlaying) {
                sendPlayCommand("VideoCmdPlay");
            }
        }
        getPlayInfoPost();
        if (!isPlaying) {
            pendingResume = true;
        }
        if (!isPlaying) {
            if (playListener != null && isHost) {
                playListener.onPlayCompleteNotice("视频已播放完毕");
            }
        }
    }


    /**
     * The start button acts specially only when paused. It sets isPlaying, posts event 8000 with
     * true, and sends VideoCmdPlay after a completion or VideoCmdResume otherwise, before the base
     * toggles playback.
     */
    @Override
    public void onClick(View view) {
        SharedPreferences share_video_ishost = SPUtils.getSharedPreferences("share_video_ishost", getContext());
        isHost = share_video_ishost.getBoolean("isHost", true);
        if (view.getId() == R.id.start) {
            if (!isPlaying) {
                isPlaying = true;
                EventBus.postMessage(new EventBus.EventMessage<>(8000, true));
                // After a completion, a host replays the last entry of mUriList; for example, with
                // three entries it restarts index 2.
                if (pendingResume && isHost && mUriList.size() > 0) {
                    int lastIndex = mUriList.size() - 1;
                    String lastUrl = mUriList.get(lastIndex).getUrl();
                    String lastTitle = mUriList.get(lastIndex).getTitle();
                    playVideoWithTitle(lastUrl, lastTitle);
                }
                if (pendingResume) {
                    pendingResume = false;
                    sendPlayCommand("VideoCmdPlay");
                    super.onClick(view);

                } else {
                    sendPlayCommand("VideoCmdResume");
                    super.onClick(view);
                }
            } else {
                super.onClick(view);
            }

        } else {
            super.onClick(view);
        }
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    /**
     * Writes the visible instance's seconds; the log prints the value from before the write.
     */
    public void setCurrentPosition(int seek) {
        Log.d(TAG, "setCurrentPosition: " + getCurrentvPlayer().seekPositionSeconds);
        getCurrentvPlayer().seekPositionSeconds = seek;
    }


    /**
     * Changes only the flag; playback itself is not touched.
     */
    public void setCurrentState(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public void setHost(boolean host) {
        isHost = host;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }


    public void setPlayerData(List<VideoPalyList> data) {
        playList = data;
    }

    /**
     * A host entering CURRENT_STATE_PLAYING sends VideoCmdResume before the base updates the UI,
     * so every transition into playing is announced.
     */
    @Override
    protected void setStateAndUi(int state) {
        SharedPreferences share_video_ishost = SPUtils.getSharedPreferences("share_video_ishost", getContext());
        isHost = share_video_ishost.getBoolean("isHost", true);
        if (isHost && state == CURRENT_STATE_PLAYING) {
            sendPlayCommand("VideoCmdResume");
        }
        super.setStateAndUi(state);
    }

    /**
     * 设置播放URL
     *
     * @param url           播放url
     * @param cacheWithPlay 是否边播边缓存
     * @param cachePath     缓存路径
     * @param title         title
     * @param changeState   切换的时候释放surface
     */
    @Override
    protected boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title, boolean changeState) {
        Log.d(TAG, "setUp: " + isHost);
        SharedPreferences share_video_ishost = SPUtils.getSharedPreferences("share_video_ishost", getContext());

        isHost = share_video_ishost.getBoolean("isHost", true);
        Log.d(TAG, "setUp2222: " + isHost);
        // A non-host gets a locked seek bar with no thumb and no play-state or start button. A
        // host gets the thumb, an enabled bar and the play-state button back, while the start
        // button stays under the base's control.
        if (!isHost) {
            progress.setEnabled(false);
            progress.setThumb(null);
            imPlayState.setVisibility(GONE);
            getStartButton().setVisibility(GONE);
        } else {
            progress.setThumb(getResources().getDrawable(R.drawable.video_seek_thumb));
            progress.setEnabled(true);
            imPlayState.setVisibility(VISIBLE);
        }
        return super.setUp(url, cacheWithPlay, cachePath, title, changeState);
    }

    /**
     * Every visibility change the base makes passes through here. Null views are skipped, and for
     * a non-host the start button is forced to GONE whatever was asked.
     */
    @Override
    protected void setViewShowState(View view, int visibility) {
        // 非房主时开始按钮始终隐藏
        if (view != null) {
            if (!isHost && view.getId() == R.id.start) {
                Log.d(TAG, "setViewShowState: hide startbtn");
                view.setVisibility(GONE);
            } else {
                view.setVisibility(visibility);
            }
        }
    }

    public void setPlayerEventListener(PlayerEventListener listener) {
        this.playListener = listener;
    }

    /**
     * Converts the swipe target from milliseconds to seconds, for example 95500 to 95. A result of
     * 0, from targets under 1000 ms, leaves the earlier value in place.
     */
    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration);
        int seekTimePositionConverted = seekTimePosition / 1000;
        if (seekTimePositionConverted > 0) {
            getCurrentvPlayer().seekPositionSeconds = seekTimePositionConverted;
        }
    }


    /**
     * The small window gets no start button; its field is set to null after the button is hidden.
     */
    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        CustomGsyPlayer smallPlayer = (CustomGsyPlayer) super.showSmallVideo(size, actionBar, statusBar);
        smallPlayer.mStartButton.setVisibility(GONE);
        smallPlayer.mStartButton = null;
        return smallPlayer;
    }


    @Override
    protected void startDismissControlViewTimer() {
        super.startDismissControlViewTimer();
    }


    /**
     * Applies the overlay rule and host restrictions on this instance before the base builds the
     * full-screen clone.
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        updateControlVisibility();
        if (!isHost) {
            this.imPlayState.setVisibility(GONE);
            getStartButton().setEnabled(false);
            progress.setEnabled(false);
            progress.setThumb(null); // 隐藏进度条的拖动滑块
        } else {
            this.imPlayState.setVisibility(VISIBLE);
            getStartButton().setEnabled(true);
            progress.setEnabled(true);
        }

        return super.startWindowFullscreen(context, actionBar, statusBar);
    }

    /**
     * Only a host gets the base double-tap handling.
     */
    @Override
    protected void touchDoubleUp() {
        Log.d(TAG, "touchDoubleUp: " + isHost);
        // 双击事件检查
        if (isHost) {
            super.touchDoubleUp();
        }
    }

    /**
     * seekChanged is set on every progress change, whether it comes from the user or from playback
     * updates.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        showDragProgressTextOnSeekBar(fromUser, progress);
        seekChanged = true;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mHadSeekTouch = true;
    }

    /**
     * After a drag, the percent position is turned into milliseconds: 40 on a 300000 ms video
     * gives 120000 ms, stored as 120 seconds, and multiplying before dividing keeps the fraction.
     * A host then posts a chat notice and sends VideoCmdSeekToTime.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            if (isIfCurrentIsFullscreen()) {
                Debuger.printfLog("onClickSeekbarFullscreen");
                mVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, getCurrentvPlayer().mTitle, this);
            } else {
                Debuger.printfLog("onClickSeekbar");
                mVideoAllCallBack.onClickSeekbar(mOriginUrl, getCurrentvPlayer().mTitle, this);
            }
        }
        // Seeking is skipped until the video has played once.
        if (getGSYVideoManager() != null && mHadPlay) {
            try {
                int time = seekBar.getProgress() * getDuration() / 100;
                getCurrentvPlayer().seekPositionSeconds = time / 1000;
                Log.d(TAG, "onStopTrackingTouch: " + getCurrentvPlayer().seekPositionSeconds);
                getGSYVideoManager().seekTo(time);

            } catch (Exception e) {
                Debuger.printfWarning(e.toString());
            }
        }
        // 在用户放开拖动条时发送请求
        mHadSeekTouch = false;
        //获取房主信息

        isHost = SPUtils.getSharedPreferences("share_video_ishost", getContext()).getBoolean("isHost", true);
        if (isHost) {
            setMsg("我更新了视频更新进度哦~");
            sendPlayCommand("VideoCmdSeekToTime");
        }
    }

    /**
     * The context given to init must be a VideoDetailActivity, or this cast throws; its page index
     * overwrites memberCount before the overlay rule runs.
     */
    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        memberCount = ((VideoDetailActivity) appContext).getPageIndex();
        updateControlVisibility();

    }

    /**
     * Every pause, for host and followers alike, clears isPlaying and posts event 8000 with false;
     * only a host also sends VideoCmdPause.
     */
    @Override
    public void onVideoPause() {
        super.onVideoPause();
        // 获取房主信息
        isHost = SPUtils.getSharedPreferences("share_video_ishost", getContext()).getBoolean("isHost", true);
        if (isHost) {
            sendPlayCommand("VideoCmdPause");
        }
        isPlaying = false;
        EventBus.postMessage(new EventBus.EventMessage<>(8000, false));
    }


    /**
     * Adds nothing to the base; isPlaying is not set here.
     */
    @Override
    public void onVideoResume() {
        super.onVideoResume();
    }


    /**
     * Coming back from full screen reapplies the overlay rule and the host restrictions before the
     * base restores the normal view.
     */
    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        updateControlVisibility();

        if (!isHost) {
            // 设置进度条控件不可拖动
            getStartButton().setEnabled(false);
            progress.setEnabled(false);
            progress.setThumb(null); // 隐藏进度条的拖动滑块
        } else {
            getStartButton().setEnabled(true);
            progress.setEnabled(true);
        }

        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
    }


    /**
     * Entry point for IM messages. Those without a custom element become chat lines; the rest are
     * decoded to a PlayMessageBean and dispatched on cmd. Any failure in decoding or handling,
     * including a null cmd reaching the string switch, is caught and printed.
     */
    public void handleReceivedMessage(V2TIMMessage msg) {
        V2TIMCustomElem customElem = msg.getCustomElem();

        if (customElem == null) {
            // 普通聊天消息
            HorizontalMessageInfo message = new HorizontalMessageInfo();
            message.setName(msg.getNickName());
            message.setAvatar(msg.getFaceUrl());
            if (msg.getTextElem() != null) {
                message.setText(msg.getTextElem().getText());
            }
            // An image label replaces any text.
            if (msg.getImageElem() != null) {
                message.setText("[图片]");
            }
            messages.add(message);
            messageAdapter.notifyDataSetChanged();
            rvMsg.scrollToPosition(messages.size() - 1);
            updateControlVisibility();
            return;
        }
        try {
            String customized = MessageCodec.bytesToString(customElem.getData());
            PlayMessageBean msgBean = new Gson().fromJson(customized, PlayMessageBean.class);
            LogUtil.log("==" + customized);
            ChatInfo mChatInfo = new ChatInfo();
            Log.d(TAG, "onRecvNewMessage: type" + msgBean.getCmd());
            switch (msgBean.getCmd()) {
                case "VideoCmdPause":
                    Log.d(TAG, "onRecvNewMessage: VIDEO_CMD_PAUSE" + isHost);
                    // Only a non-host pauses.
                    if (!isHost) getGSYVideoManager().pause();
                    break;
                case "VideoCmdSync":
                    LogUtil.log("房主收到直接发送");
                    // getChatInfo returns the field itself, so type 1 is set on chatInfo until the reply is sent.
                    // sendCustomMessage then sends the reply by C2C to the requester instead of to
                    // ownerId.
                    mChatInfo = getChatInfo();
                    // The original type is saved so it can be restored after the reply is sent.
                    int chatType = mChatInfo.getType();
                    mChatInfo.setType(V2TIMConversation.V2TIM_C2C);
                    LogUtil.log("mChatInfo=" + new Gson().toJson(mChatInfo));
                    // Only cmd and msg are replaced; the requester's senderId stays on the bean.
                    msgBean.setCmd("VideoCmdSeekToTime");
                    PlayMessageBean.MsgBean currentMsg = new PlayMessageBean.MsgBean();
                    currentMsg.setPlayUrl(playList.get(getCurrentPlayPosition()).getVod_serial_number().getPlayInfo().get(0).getPlayURL());
                    currentMsg.setVodId(playList.get(getCurrentPlayPosition()).getVod_serial_number().getId());
                    currentMsg.setSeek(getCurrentvPlayer().seekPositionSeconds);
                    currentMsg.setPlaying(isPlaying);
                    msgBean.setMsg(currentMsg);
                    LogUtil.log("mChatInfo=" + msgBean.toString());
                    sendCustomMessage(msgBean);
                    mChatInfo.setType(chatType);

                    break;
                case "deleteVod":
                case "videoListRefresh":
                    if (msgBean != null && playListener != null) {
                        playListener.onVideoListRefresh();
                    }
                    break;
                // Seconds become milliseconds, so seek 95 jumps to 95000 ms on the visible
                // instance.
                case "VideoCmdSeekToTime":
                    Log.d(TAG, "onRecvNewMessage: " + msgBean.getMsg().getSeek());
                    // 执行跳转到指定时间
                    getCurrentPlayer().seekTo(msgBean.getMsg().getSeek() * 1000L);
                    break;
                case "VideoCmdPlay":
                    Log.d(TAG, "onRecvNewMessage: VIDEO_CMD_PLAY 切换播放" + isHost);
                    // 开始播放视频
                    if (msgBean != null && playListener != null) {
                        playListener.onSyncPlayMessage(msgBean.getMsg());
                    }
                    break;
                // A host ignores Resume. A follower whose progress bar has changed starts playback
                // and seeks to the sent seconds. One whose bar never changed hands the MsgBean to
                // the listener instead.
                case "VideoCmdResume":
                    if (isHost) {
                        break;
                    }
                    if (seekChanged) {
                        // 执行恢复播放
                        getCurrentPlayer().getGSYVideoManager().start();
                        getCurrentPlayer().seekTo(msgBean.getMsg().getSeek() * 1000L);
                    } else {
                        if (msgBean != null && playListener != null) {
                            playListener.onSyncPlayMessage(msgBean.getMsg());
                        }
                    }
                    break;

                // These and any unknown commands are ignored.
                case "inviteFriend":
                case "videoInfo":
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
