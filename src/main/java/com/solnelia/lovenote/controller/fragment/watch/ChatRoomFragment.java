/*
 * Fragment for a watch room's chat panel: it shows the user's own avatar and name, a ChatLayout
 * bound to a conversation, and a strip of member avatars. initView reads the ChatInfo, room id and
 * optional PlayMessageBean that newInstance stored, sets up the ChatLayout, and asks the IM group
 * manager for the member list, whose face URLs fill avatarUrls. greenrobot EventBus delivers two
 * kinds of events on the main thread: a HorizontalMessageInfo prefills the input box, and a list
 * of EventBusBean either changes the members or asks for the playback state to be pushed. The
 * app's own EventBus keys keep the last seen video, seek position and play flag in fields.
 * sendVideoInfo packs those cached values into a "videoInfo" message and sends it.
 */
package com.solnelia.lovenote.controller.fragment.watch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.fragment.base.LazyFragment;
import com.solnelia.lovenote.codec.MessageCodec;
import com.solnelia.lovenote.core.AvatarUtils;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.ImageLoader;
import com.solnelia.lovenote.core.LogUtil;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.dialog.helper.PhoneFormatter;
import com.solnelia.lovenote.controller.activity.watch.VideoDetailActivity;
import com.solnelia.lovenote.main.MyApp;
import com.solnelia.lovenote.model.engine.RxRegister;
import com.solnelia.lovenote.model.entity.PlayingInfo;
import com.solnelia.lovenote.model.message.EventBusBean;
import com.solnelia.lovenote.model.message.HorizontalMessageInfo;
import com.solnelia.lovenote.model.message.PlayMessageBean;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.Constant;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.google.gson.Gson;

/**
 * chat fragment
 */
public class ChatRoomFragment extends LazyFragment<PlayListFragment> {
    /**
     * Stores the three values under "ChatInfo", "PlayMessageBean" and "roomId". initView reads
     * them back by the same keys, so renaming a key here needs the same change there.
     */
    public static ChatRoomFragment newInstance(ChatInfo chatinfo, String roomId, PlayMessageBean playMessageBean) {
        Bundle args = new Bundle();
        args.putSerializable("ChatInfo", chatinfo);
        args.putSerializable("PlayMessageBean", playMessageBean);
        args.putString("roomId", roomId);
        ChatRoomFragment fragment = new ChatRoomFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Holds the ButterKnife binding made in onCreateView. onDestroyView releases it.
     */
    Unbinder unbinder2;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_invite_friend)
    TextView imgInviteFriend;
    @BindView(R.id.img_friend)
    ImageView imgFriend;
    @BindView(R.id.view_invite)
    View viewInvite;
    @BindView(R.id.chat_layout)
    public ChatLayout mChatLayout;
    ChatInfo chatInfo = new ChatInfo();
    /**
     * Written by the key-7500 subscription in refreshData. Of these, sendVideoInfo reads vodId.
     */
    private int userId;
    private int roomId;
    private int vodId;
    private String vodName;
    private String vodPic;
    /**
     * seek mirrors key 7900 and playing mirrors key 8000. playing starts true, so a videoInfo sent
     * before any 8000 event reports playback as running.
     */
    private int seek;
    private boolean playing = true;
    private boolean hasVideos;
    /**
     * Replaced in initView by the "PlayMessageBean" argument, which may be null.
     */
    PlayMessageBean msg = new PlayMessageBean();
    HorizontalMessageInfo messageInfo;
    Observable<EventBusBean> groupSubscription;
    Observable<PlayingInfo> playingSubscription;
    private List<RxRegister> registers = new ArrayList<>();
    BasePopupView popupView;
    /**
     * Last PlayingInfo from key 7500, set through registerPlayingObserver. sendVideoInfo takes the
     * play URL and name from it, so before the first event these come from a freshly constructed
     * PlayingInfo.
     */
    PlayingInfo playingInfo = new PlayingInfo();

    /**
     * Stores the event and copies its text into the input box. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void V2TIMMessageEvent(HorizontalMessageInfo event) {
        if (event == null) {
            return;
        }
        messageInfo = event;
        updateInputText();
    }

    /**
     * The invite icon and the chat layout take the given state together. The invite panel is
     * VISIBLE only when GONE is passed, and GONE for VISIBLE or INVISIBLE.
     */
    void setContentVisibility(int visibility) {
        imgFriend.setVisibility(visibility);
        mChatLayout.setVisibility(visibility);
        viewInvite.setVisibility(visibility == View.GONE ? View.VISIBLE : View.GONE);
    }


    /**
     * The "roomId" argument. It is used for the initial member query and as the target of outgoing
     * group messages.
     */
    String groupId = null;
    /**
     * Member avatar URLs, each prefixed with Constant.OSSIMGS. They are handed to
     * mChatLayout.setRvList and returned by getAvatarUrls.
     */
    ArrayList<String> avatarUrls = new ArrayList<>();
    ArrayList<Object> extraList = new ArrayList<>();

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        chatInfo = (ChatInfo) getArguments().getSerializable("ChatInfo");
        groupId = getArguments().getString("roomId");
        ImageLoader.load(imgHead, AvatarUtils.getUrl(CoupleUtils.getOwnAvatar(UserSession.getMe())), 0);
        // The name defaults to the formatted phone number. The couple nickname replaces it only
        // when it is non-empty and differs from the R.string.now_null_nickname text.
        String nickname = PhoneFormatter.format(UserSession.getMe().getPhone());
        if (!TextUtils.isEmpty(CoupleUtils.getNickname(UserSession.getMe())) && !CoupleUtils.getNickname(UserSession.getMe()).equals(MyApp.getInstance().getString(R.string.now_null_nickname))) {
            nickname = CoupleUtils.getNickname(UserSession.getMe());
        }

        tvName.setText(nickname);

        msg = (PlayMessageBean) getArguments().getSerializable("PlayMessageBean");
        // The layout is initialised before it receives the ChatInfo and before its message and
        // input sub-layouts are adjusted below.
        mChatLayout.initDefault();

        LogUtil.log("最后获取的 chainfo==" + new Gson().toJson(chatInfo));
        mChatLayout.setChatInfo(chatInfo);
        mChatLayout.getMessageLayout().setLeftNameVisibility(View.GONE);
        mChatLayout.getMessageLayout().setRightNameVisibility(View.GONE);


        mChatLayout.getInputLayout().disableVideoRecordAction(true);
        mChatLayout.getInputLayout().disableSendFileAction(true);
        mChatLayout.getInputLayout().hideSoftInput();
        // At start, the chat and the invite icon are forced visible only for a PlayMessageBean
        // whose cmd is "inviteFriend". Otherwise they keep the layout's state until a member event
        // arrives.
        if (msg != null) {
            if (msg.getCmd().equals("inviteFriend")) {
                LogUtil.log("mChatInfo+" + new Gson().toJson(chatInfo));
                setContentVisibility(View.VISIBLE);
            }
        }

        // Starts listening for PlayingInfo, then fetches this room's members asynchronously. The
        // avatars are filled in loadGroupMembers' callback.
        registerPlayingObserver();

        loadGroupMembers(groupId);
    }

    /**
     * The first element decides the action. TYPE_GROUP_HEAD pushes the current playback state.
     * TYPE_GROUP_EXIT_ADD switches to the room id the element carries. After that, avatarUrls is
     * rebuilt from every TYPE_GROUP_HEAD element. Example: three TYPE_GROUP_HEAD beans give three
     * URLs, hide imgFriend and set the activity page index to 3; a single bean leaves imgFriend
     * visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupHeadEvent(ArrayList<EventBusBean> head) {
        LogUtil.log("接受到头像回调=" + new Gson().toJson(head));
        if (head == null) {
            return;
        }
        if (head.get(0) != null) {
            LogUtil.log("先要发送播放信息");
            if (head.get(0).getType() == EventBusBean.TYPE_GROUP_HEAD) {
                sendVideoInfo(head);
            } else if (head.get(0).getType() == EventBusBean.TYPE_GROUP_EXIT_ADD) {
                // A new group-type ChatInfo with the new room id replaces the old one, and that id
                // is stored in UserSession. The layout is re-initialised for it before the new
                // room's members are requested.
                chatInfo = new ChatInfo();
                chatInfo.setId(head.get(0).getRoomId());
                chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
                UserSession.setRoomId(head.get(0).getRoomId());
                mChatLayout.initDefault();
                mChatLayout.setChatInfo(chatInfo);
                loadGroupMembers(head.get(0).getRoomId());
            }
        }
        // Both lists are emptied so the loop below rebuilds the avatars from this event alone.
        if (avatarUrls != null)
            avatarUrls.clear();
        if (extraList != null)
            extraList.clear();
        for (int i = 0; i < head.size(); i++) {
            if (head.get(i).getType() == EventBusBean.TYPE_GROUP_HEAD) {
                avatarUrls.add(Constant.OSSIMGS + head.get(i).getGroupMemberUrl());
            }
        }
        setContentVisibility(View.VISIBLE);
        mChatLayout.setRvList(avatarUrls);

        LogUtil.log("======================" + new Gson().toJson(avatarUrls));
        if (head.size() > 1) {
            imgFriend.setVisibility(View.GONE);
        } else {
            imgFriend.setVisibility(View.VISIBLE);
        }

        ((VideoDetailActivity) requireActivity()).setPageIndex(head.size());
    }

    /**
     * Each subscription to the app bus is kept through addRxRegister under its key. Key 7500
     * copies the video fields from each PlayingInfo. Key 7400 sets hasVideos to whether the posted
     * list is non-empty; PlayListFragment posts its adapter data there after each load. Keys 7900
     * and 8000 overwrite seek and playing.
     */
    @Override
    protected void refreshData() {
        addRxRegister(7500, com.solnelia.lovenote.core.EventBus.subscribe(7500, new rx.functions.Action1<PlayingInfo>() {
            @Override
            public void call(PlayingInfo model) {
                userId = model.getUseId();
                roomId = model.getRoomId();
                vodId = model.getId();
                vodName = model.getVodName();
                vodPic = model.getVodPic();
            }
        }));
        addRxRegister(7400, com.solnelia.lovenote.core.EventBus.subscribe(7400, (List<?> models) -> hasVideos = !models.isEmpty()));
        addRxRegister(7900, com.solnelia.lovenote.core.EventBus.subscribe(7900, (Integer s) -> seek = s));
        addRxRegister(8000, com.solnelia.lovenote.core.EventBus.subscribe(8000, (Boolean b) -> playing = b));
    }

    PlayMessageBean.MsgBean msgBean;

    /**
     * Builds a "videoInfo" PlayMessageBean from cached state. vodId comes from key 7500, the URL
     * and name from playingInfo, playing and seek from keys 8000 and 7900, and groupId and the
     * current user's id are added as well. If MessageCodec.encode throws, the trace is printed and
     * data stays null.
     */
    private void sendVideoInfo(ArrayList<EventBusBean> head) {
        List<String> userId = new ArrayList<>();
        userId.add(chatInfo.getId());
        LogUtil.log("mChatInfo+=" + new Gson().toJson(chatInfo));
        if (chatInfo == null) {
            return;
        }
        PlayMessageBean playMessageBean = new PlayMessageBean();
        msgBean = new PlayMessageBean.MsgBean();
        msgBean.setVodId(vodId);
        msgBean.setPlayUrl(playingInfo.getPlayURL());
        msgBean.setPlaying(playing);
        msgBean.setSeek(seek);
        msgBean.setName(playingInfo.getVodName());

        playMessageBean.setCmd("videoInfo");
        playMessageBean.setGroupId(groupId);
        playMessageBean.setMsg(msgBean);
        playMessageBean.setSenderId(String.valueOf(UserSession.getMe().getId()));
        LogUtil.log("发送消息体==" + new Gson().toJson(playMessageBean));
        byte[] data = null;
        try {
            data = MessageCodec.encode(playMessageBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.log("mChatInfo+" + new Gson().toJson(chatInfo));
        LogUtil.log("getOwnerId+" + chatInfo.getOwnerId());
        LogUtil.log("id==+" + UserSession.getMe().getId());
        // Clears any sticky event stored for the ArrayList type, so it is not delivered again to a
        // later sticky subscriber.
        EventBus.getDefault().removeStickyEvent(head.getClass());
        // When the current user's id equals the ChatInfo owner id, the payload goes to the whole
        // group at high priority. Otherwise it goes one-to-one to chatInfo.getId(). Example: with
        // owner "42", user 42 sends to the group, while user 7 sends C2C. Both callbacks only log.
        if (!TextUtils.isEmpty(chatInfo.getOwnerId()) && String.valueOf(UserSession.getMe().getId()).equals(chatInfo.getOwnerId())) {
            V2TIMManager.getInstance().sendGroupCustomMessage(data, groupId, V2TIMMessage.V2TIM_PRIORITY_HIGH, new V2TIMValueCallback<V2TIMMessage>() {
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
            V2TIMManager.getInstance().sendC2CCustomMessage(data, chatInfo.getId(), new V2TIMValueCallback<V2TIMMessage>() {
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    LogUtil.log("发送信息");
                }

                @Override
                public void onError(int i, String s) {
                    LogUtil.log("发送信息onError=" + s);
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);
        unbinder2 = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Unregisters only if still registered, since onDestroyView has normally done so already.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Undoes what onCreateView did: the bus registration and the ButterKnife bindings. Calling
     * unbind a second time throws.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder2.unbind();
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_chat_room;
    }

    @Override
    protected void clearData(Bundle outState) {

    }

    /**
     * Both the invite text and the friend icon open the activity's invite popup.
     */
    @OnClick({R.id.img_friend, R.id.img_invite_friend})
    public void onViewClicked(View view) {
        VideoDetailActivity detailActivity = (VideoDetailActivity) requireActivity();
        switch (view.getId()) {
            case R.id.img_invite_friend:
            case R.id.img_friend:
                detailActivity.showInvitePopup(true);
                break;
        }
    }

    /**
     * messageInfo is set by V2TIMMessageEvent just before this is called. An empty or null text
     * leaves the current input unchanged.
     */
    void updateInputText() {
        if (messageInfo.getText() != null && !messageInfo.getText().isEmpty()) {
            mChatLayout.getInputLayout().setText(messageInfo.getText());
        }
    }

    /**
     * Subscribes to key 7500 to keep playingInfo current. If subscribe returned an observable, it
     * is recorded in registers with its key.
     */
    void registerPlayingObserver() {
        playingSubscription = com.solnelia.lovenote.core.EventBus.subscribe(7500, info -> {
            playingInfo = info;
        });
        if (playingSubscription == null) {
            return;
        }
        registers.add(new RxRegister(7500, playingSubscription));
        if (groupSubscription == null) {
        }
    }

    /**
     * Returns the list itself, so callers see later clears and additions.
     */
    public ArrayList<String> getAvatarUrls() {
        return avatarUrls;
    }


    /**
     * Requests the group's member list with filter 0 and sequence 0. On success it sets the
     * activity page index to the member count and appends each face URL with the OSSIMGS prefix.
     * It then hands the list to the chat layout. The getView check stops work once the view is
     * gone.
     */
    void loadGroupMembers(String groupId) {
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                LogUtil.log("接受到头像回调=" + new Gson().toJson(v2TIMGroupMemberInfoResult));
                if (getView() == null) return; // the room was left before the members came
                int size = v2TIMGroupMemberInfoResult.getMemberInfoList().size();
                ((VideoDetailActivity) requireActivity()).setPageIndex(size);
                for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                    avatarUrls.add(Constant.OSSIMGS + v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getFaceUrl());
                }
                // With more than one URL, the chat layout's image is set to GONE and the layout
                // itself is shown.
                if (avatarUrls.size() > 1) {
                    imgFriend.setVisibility(View.GONE);
                    mChatLayout.setImg(View.GONE);
                    mChatLayout.setVisibility(View.VISIBLE);
                    imgFriend.setVisibility(View.VISIBLE);
                }
                mChatLayout.setRvList(avatarUrls);
            }

            @Override
            public void onError(int i, String s) {
                LogUtil.log("i=" + i + "\n" + "s+=" + s);
            }
        });
    }

    public BasePopupView getPopupView() {
        return popupView;
    }


}
