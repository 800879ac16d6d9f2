/*
 * Bottom sheet that lets the user invite their partner into the current viewing room, or share the
 * room to QQ, WeChat, Moments or Weibo. onCreate binds the views, fills a horizontal list with the
 * partner from UserSession and wires that list's invite button. The share buttons go through
 * onViewClicked, which checks that the matching app is installed and then calls shareTo. shareTo
 * first fetches share text from the server for groupId and contentType, then acts on the chosen
 * target inside the success callback. Inviting also sends a custom IM message built from
 * playingInfo, so these paths need the six-argument constructor.
 */
package com.solnelia.lovenote.view.message.popup;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.adapter.watch.MessageInvitationPopupAdapter;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.core.AvatarUtils;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.LogUtil;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.dialog.helper.PhoneFormatter;
import com.solnelia.lovenote.main.MyApp;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.bean.ShareInfo;
import com.solnelia.lovenote.model.engine.RxRegister;
import com.solnelia.lovenote.model.entity.PlayingInfo;
import com.solnelia.lovenote.model.entity.User;
import com.solnelia.lovenote.model.entity.Word;
import com.solnelia.lovenote.model.message.PlayMessageBean;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 自定义底部弹窗 - 分享与邀请
 */
public class CustomBottomPopup extends BottomPopupView {

    /**
     * Targets passed to shareTo; SHARE_NOTE posts an in-app note to the partner instead of opening
     * a third-party app.
     */
    private static final int SHARE_NOTE = 0;
    private static final int SHARE_QQ = 1;
    private static final int SHARE_WECHAT = 2;
    private static final int SHARE_MOMENTS = 3;
    private static final int SHARE_WEIBO = 4;
    /**
     * shareTo casts this to Activity for the third-party targets, so it must be an Activity
     * whenever those buttons can be used.
     */
    Context context;
    /**
     * Set by shareTo's success callback and read again by shareListener when plain text is
     * rejected, so it holds the last fetched share text.
     */
    String shareContent;
    /**
     * Body of the most recent invite payload, rebuilt on each sendInviteMessage call.
     */
    PlayMessageBean.MsgBean playMessage;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_pyq)
    TextView tvPyq;
    @BindView(R.id.tv_wb)
    TextView tvWb;
    @BindView(R.id.tv_recently_invited)
    TextView tvRecentlyInvited;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Adapter over friends; the positions reported by its click listener index into friends.
     */
    MessageInvitationPopupAdapter adapter;
    /**
     * Gets the partner appended in onCreate when one exists, so it stays empty for a user without
     * a partner.
     */
    ArrayList<User> friends = new ArrayList<>();
    Word.InviteMsg inviteMsg;
    /**
     * Room ID used both as the IM group ID and, through Integer.parseInt in shareTo, as the room
     * number for the share-content request, so it must be numeric.
     */
    String groupId;
    int contentType;
    /**
     * The invite button replaces this with a C2C ChatInfo aimed at the tapped friend before
     * sendInviteMessage runs.
     */
    ChatInfo chatInfo;

    PlayingInfo playingInfo;
    /**
     * Reset to false on every invite tap, then set while scanning the group member list.
     */
    private boolean friendInRoom;

    Observable<PlayingInfo> playingRequest;
    // 分享的监听
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // 分享后的回调
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Only the plain-text-unsupported error text triggers the fallback to a system share
            // intent sent straight to QQ; other errors are ignored.
            if (throwable.toString().contains("该平台不支持纯文本分享")) {
                shareTextToQq(context, shareContent);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
    private List<RxRegister> rxRegisters = new ArrayList<>();

    /**
     * roomId becomes groupId and type becomes contentType; playingInfo and inviteMsg are not
     * checked here but are dereferenced later by the invite and share paths.
     */
    public CustomBottomPopup(@NonNull Context context, String roomId, int type, ChatInfo chatInfo, Word.InviteMsg inviteMsg, PlayingInfo playingInfo) {
        super(context);
        this.context = context;
        this.groupId = roomId;
        this.contentType = type;
        this.chatInfo = chatInfo;
        this.inviteMsg = inviteMsg;
        LogUtil.log("打开弹窗的+=" + new Gson().toJson(playingInfo));
        this.playingInfo = playingInfo;
    }

    /**
     * Leaves every field unset, so shareTo would throw on Integer.parseInt(null) and the invite
     * paths would hit a null playingInfo.
     */
    public CustomBottomPopup(@NonNull Context context) {
        super(context);
    }

    // 发送邀请消息
    private void sendInviteMessage() {
        // Without a chat target there is nobody to address, so nothing is sent.
        if (chatInfo == null) {
            return;
        }
        PlayMessageBean bean = new PlayMessageBean();
        playMessage = new PlayMessageBean.MsgBean();
        String inviterName = CoupleUtils.getNickname(UserSession.getMe());
        // When the nickname equals the placeholder string resource, the phone number formatted by
        // PhoneFormatter is used as the inviter name instead.
        if (MyApp.getInstance().getString(R.string.now_null_nickname).equals(inviterName)) {
            inviterName = PhoneFormatter.format(UserSession.getMe().getPhone());
        }
        playMessage.setInviterName(inviterName);
        playMessage.setVodId(playingInfo.getId());
        playMessage.setCoverUrl(playingInfo.getVodPic());
        playMessage.setVodName(playingInfo.getVodName());
        // The envelope carries cmd "inviteFriend", the room's groupId and the MsgBean with
        // inviter, vod id, cover and name; Gson serializes it below.
        bean.setCmd("inviteFriend");
        bean.setGroupId(groupId);
        bean.setMsg(playMessage);
        LogUtil.log("==" + new Gson().toJson(bean));
        byte[] customSendData = null;
        try {
            // The result of Gson().toJson(bean) is sent as UTF-8 bytes. If encoding throws,
            // customSendData stays null and the send below still runs.
            customSendData = new Gson().toJson(bean).getBytes("UTF-8");
        } catch (Exception e) {
            LogUtil.log("邀请消息byte转换出错" + e.getMessage());
            e.printStackTrace();
        }
        // Chooses between a group message and a one-to-one message; the group branch shows the
        // toast but leaves the popup open, and only the C2C success callback dismisses it.
        if (TextUtils.isEmpty(chatInfo.getOwnerId()) && String.valueOf(UserSession.getMe().getId()).equals(chatInfo.getOwnerId())) {
            // 房主发送
            V2TIMManager.getInstance().sendGroupCustomMessage(customSendData, groupId, V2TIMMessage.V2TIM_PRIORITY_HIGH, new V2TIMValueCallback<V2TIMMessage>() {
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    ToastUtils.show("邀请已发送");
                }

                @Override
                public void onError(int i, String s) {
                    LogUtil.log("发送信息onError=" + s);
                }
            });
        } else {
            LogUtil.log("roomId+=" + groupId);
            LogUtil.log("mChatInfo.getId()+=" + chatInfo.getId());
            // 普通好友发送
            V2TIMManager.getInstance().sendC2CCustomMessage(customSendData, chatInfo.getId(), new V2TIMValueCallback<V2TIMMessage>() {
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    ToastUtils.show("邀请已发送");
                    dismiss();
                }

                @Override
                public void onError(int i, String s) {
                    LogUtil.log("发送信息onError=" + s);
                }
            });
        }

    }

    /**
     * 判断qq是否安装
     */
    public static boolean isQqInstalled(Context context) {
        // Scans every installed package for an exact package-name match; a null list or no match
        // gives false.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).packageName.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断微博是否安装
     */
    public static boolean isWeiboInstalled(Context context) {
        // Same scan as isQqInstalled, matching the Weibo package name.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).packageName.equals("com.sina.weibo")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断微信是否安装
     */
    public static boolean isWeChatInstalled(Context context) {
        // Same scan as isQqInstalled, matching the WeChat package name; both the WeChat and the
        // Moments buttons use it.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Posts the share text as a note addressed to the partner with inviteMsg attached; both
     * callbacks are empty, so the outcome is neither shown nor retried.
     */
    private void sendInviteWord(String content) {
        Word word = new Word();
        word.setContentText(content);
        word.setContentType(1);
        long id = CoupleUtils.getPartnerIdOf(UserSession.getPartner());
        // The partner ID is narrowed from long to int, and inviteMsg, which only the full
        // constructor sets, is changed in place.
        inviteMsg.setInviteeId((int) id);
        inviteMsg.setTitle("邀请你一起看");
        word.setInviteMsg(inviteMsg);
        ApiClient.enqueue(new ApiClient().create(API.class).noteWordAdd(word), null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onFailure(int code, String desc, Result.Data data) {
            }

            @Override
            public void onSuccess(int code, String desc, Result.Data data) {
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding has to happen before recyclerView and tvRecentlyInvited are used below.
        ButterKnife.bind(this);
        // 添加另一半
        if (UserSession.getPartner() != null) {
            friends.add(UserSession.getPartner());
        }
        adapter = new MessageInvitationPopupAdapter(R.layout.item_user, friends);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tv_invitation child of an item starts an invite; other child clicks are
                // ignored.
                if (view.getId() == R.id.tv_invitation) {
                    friendInRoom = false;
                    // 获取群成员列表
                    V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, 0L, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                        @Override
                        public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                            // 集合遍历
                            for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                                // 判断点击的好友角色是否在房间内
                                if (v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getUserID().equals("" + friends.get(position).getId())) {
                                    friendInRoom = true;
                                    break;
                                }
                            }
                            if (friendInRoom) {
                                ToastUtils.show("好友已在当前房间哦~");
                            } else {
                                // shareTo only enqueues its request, so the note and the IM invite
                                // below go out independently and their completion order is not
                                // fixed.
                                shareTo(SHARE_NOTE);
                                // chatInfo is overwritten first so that sendInviteMessage sends
                                // one-to-one to the tapped friend.
                                chatInfo = new ChatInfo();
                                chatInfo.setId(String.valueOf(friends.get(position).getId()));
                                chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                                sendInviteMessage();
                                ToastUtil.toastShortMessage("邀请已发送");
                            }
                        }

                        @Override
                        public void onError(int code, String desc) {

                        }
                    });
                }
            }
        });
        // 判断情侣的状态
        if (CoupleUtils.isStateInvalid(UserSession.getCouple())) {
            tvRecentlyInvited.setVisibility(View.GONE);
            // 隐藏邀请建议的地方
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 提供分享的功能
     */
    public void shareTo(int target) {
        // 获取分享内容
        ApiClient.enqueue(new ApiClient().create(API.class).getShareContent(Integer.parseInt(groupId), contentType), null, new ApiClient.ApiCallback<ShareInfo>() {
            @Override
            public void onFailure(int code, String desc, ShareInfo data) {

            }

            @Override
            public void onSuccess(int code, String desc, ShareInfo data) {
                // 成功回调之后
                shareContent = data.getContent();
                // Each handled branch dismisses the popup after starting its share; an unknown
                // target does nothing and leaves the popup open.
                switch (target) {
                    case SHARE_NOTE:
                        sendInviteWord(shareContent);
                        dismiss();
                        break;
                    case SHARE_QQ:
                        // 目前只做文字的分享
                        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ).withText(shareContent).setCallback(shareListener).share();
                        dismiss();
                        break;
                    case SHARE_WECHAT:
                        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN).withText(shareContent).setCallback(shareListener).share();
                        dismiss();
                        break;
                    case SHARE_MOMENTS:

                        // 获取分享的网站
                        String webSite = UserSession.getCommonConfig().getOfficialWeb();
                        if (!webSite.contains("http") && !webSite.contains("https")) {
                            webSite = "http://" + webSite;
                        }
                        UMWeb umWeb = new UMWeb(webSite);
                        // Moments adds the video name to the title; the Weibo branch below uses
                        // the bare prefix as title and sets no description on the image.
                        umWeb.setTitle("【精彩内容一起分享】" + playingInfo.getVodName());
                        umWeb.setDescription(playingInfo.getVodName());

                        // 获取资源的封面
                        String vodPic = playingInfo.getVodPic();
                        // The cover goes through AvatarUtils.getUrl before UMImage loads it.
                        vodPic = AvatarUtils.getUrl(vodPic);

                        UMImage umImage = new UMImage(context, vodPic);
                        umImage.setDescription(playingInfo.getVodName());
                        umWeb.setThumb(umImage);

                        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umWeb).setCallback(shareListener).share();
                        dismiss();
                        break;
                    case SHARE_WEIBO:

                        // 获取分享的网站
                        webSite = UserSession.getCommonConfig().getOfficialWeb();
                        if (!webSite.contains("http") && !webSite.contains("https")) {
                            webSite = "http://" + webSite;
                        }
                        umWeb = new UMWeb(webSite);
                        umWeb.setTitle("【精彩内容一起分享】");
                        umWeb.setDescription(playingInfo.getVodName());
                        vodPic = playingInfo.getVodPic();
                        vodPic = AvatarUtils.getUrl(vodPic);

                        umImage = new UMImage(context, vodPic);
                        umWeb.setThumb(umImage);
                        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA).withMedia(umWeb).setCallback(shareListener).share();
                        dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Bypasses the share SDK by sending an ACTION_SEND text intent straight to QQ's JumpActivity
     * component; NEW_TASK allows starting it from a non-Activity context, and startActivity throws
     * ActivityNotFoundException if that component is absent.
     */
    public void shareTextToQq(Context context, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(new ComponentName("com.tencent.mobileqq",
                "com.tencent.mobileqq.activity.JumpActivity"));
        context.startActivity(intent);
    }

    @Override
    protected int getMaxHeight() {
        // Caps height at 85% of XPopupUtils.getWindowHeight's value; e.g. 2000 gives 1700, with the fraction truncated
        // by the cast.
        return (int) (XPopupUtils.getWindowHeight(getContext())*0.85f);
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_custom_bottom;
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.log("退出pop生命周期");
        EventBus.unsubscribe(7500, playingRequest);
    }

    /**
     * Each share button checks that the matching app is installed before fetching share content;
     * Moments reuses the WeChat check, and a missing app only shows a toast.
     */
    @OnClick({R.id.tv_qq, R.id.tv_wx, R.id.tv_pyq, R.id.tv_wb, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_qq:
                if (isQqInstalled(context)) {
                    shareTo(SHARE_QQ);
                } else {
                    ToastUtils.show("没有安装QQ");
                }
                break;
            case R.id.tv_wx:
                if (isWeChatInstalled(context)) {
                    shareTo(SHARE_WECHAT);
                } else {
                    ToastUtils.show("没有安装微信");
                }
                break;
            case R.id.tv_pyq:
                if (isWeChatInstalled(context)) {
                    shareTo(SHARE_MOMENTS);
                } else {
                    ToastUtils.show("没有安装微信");
                }
                break;
            case R.id.tv_wb:
                if (isWeiboInstalled(context)) {
                    shareTo(SHARE_WEIBO);
                } else {
                    ToastUtils.show("没有安装微博");
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
