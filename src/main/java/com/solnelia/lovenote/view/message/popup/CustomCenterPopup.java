/*
 * Shows a centered invitation to watch a video together, built from a PlayMessageBean, a User and
 * the peer user id. onCreate binds the views, builds the title from the partner name of the
 * session user, shows the video name and cover from the message, and marks the C2C conversation
 * with peerUserId as read. Tapping go starts a chain: a server joinRoom request, then an IM group
 * join if the response is a Boolean, then saving the group id as the session room and sending an
 * enterGroup custom message to the group. A failed server request or group join dismisses the
 * popup and toasts the error text.
 */
package com.solnelia.lovenote.view.message.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.codec.MessageCodec;
import com.solnelia.lovenote.core.AvatarUtils;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.ImageLoader;
import com.solnelia.lovenote.core.LogUtil;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.dialog.helper.PhoneFormatter;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.bean.JoinRoom;
import com.solnelia.lovenote.model.entity.User;
import com.solnelia.lovenote.model.message.PlayMessageBean;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * 视频邀请
 */
public class CustomCenterPopup extends CenterPopupView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_reject)
    TextView tvReject;
    @BindView(R.id.tv_go)
    TextView tvGo;
    /**
     * Invitation data: getGroupId is used as the server room id, the IM group id and the session
     * room id, and getMsg supplies the video name and cover.
     */
    PlayMessageBean playMessage;
    User user;
    String peerUserId;
    /**
     * Only the four-argument constructor sets this. getJoinRoom casts it to BaseActivity for the
     * wait dialog, so the popup must be built that way with a BaseActivity before go is tapped.
     */
    private Context context;

    public CustomCenterPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_custom_center;
    }

    public CustomCenterPopup(@NonNull Context context, User user, PlayMessageBean playMessage, String peerUserId) {
        super(context);
        this.context = context;
        this.playMessage = playMessage;
        this.user = user;
        this.peerUserId = peerUserId;
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        LogUtil.log("use=" + new Gson().toJson(user));
        // user only decides whether a title is set. The name shown is read from UserSession.getMe,
        // not from user.
        if (user != null) {
            String partnerName = CoupleUtils.getPartnerName(UserSession.getMe()).trim();
            // If the trimmed partner name is empty or equals the placeholder nickname string, the
            // formatted phone number of the session user is used instead.
            if (TextUtils.isEmpty(partnerName) || partnerName.equals("暂无爱称")) {
                partnerName = PhoneFormatter.format(UserSession.getMe().getPhone());
            }
            String title = partnerName + "邀请您一起观看";
            LogUtil.log(":==" + title);
            LogUtil.log("mUser++" + user.getId());
            tvTitle.setText(title);
        }
        // Name and cover are skipped when the message or its msg is null, leaving the layout's own
        // content.
        if (playMessage != null && playMessage.getMsg() != null) {

            String content = playMessage.getMsg().getVodName();
            tvContent.setText(content);
        }
        //设置消息已读
        V2TIMManager.getMessageManager().markC2CMessageAsRead(peerUserId, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
        if (playMessage != null && playMessage.getMsg() != null) {
            ImageLoader.load(ivImage, AvatarUtils.getUrl(playMessage.getMsg().getCoverUrl()), 5);
        }

    }

    @OnClick({R.id.tv_go, R.id.tv_reject, R.id.tv_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_go:
                getJoinRoom();
                // Go is disabled right after the join is queued, so later taps on it do nothing
                // while this popup is open.
                tvGo.setEnabled(false);
                break;
            case R.id.tv_reject:
                dismiss();
                break;
            // Content taps are routed here but perform no action.
            case R.id.tv_content:
                break;
            default:
                break;
        }
    }

    /**
     * Runs only after the server accepted the room join. The group id is saved once the IM join
     * succeeds.
     */
    private void joinGroup2() {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(playMessage.getGroupId());
        chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
        // Joins the IM group with the same id that the server request used.
        V2TIMManager.getInstance().joinGroup(playMessage.getGroupId(), "邀请你一起看视频", new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                LogUtil.log("错误+" + i + "\n==" + s);
                dismiss();
                ToastUtil.toastLongMessage(s);
            }

            @Override
            public void onSuccess() {
                // The room id is saved before dismissing and sending, so it is already set when
                // the enterGroup notice goes out.
                UserSession.setRoomId(playMessage.getGroupId());
                dismiss();
                sendEnterGroupMessage(playMessage.getGroupId(), playMessage.getSenderId());
            }
        });
    }

    /**
     * 通知所有人进群
     */
    private void sendEnterGroupMessage(String groupId, String receiver) {
        // This new local bean hides the field and carries only the command and the group id, so
        // none of the invitation's other data is sent.
        PlayMessageBean playMessage = new PlayMessageBean();
        playMessage.setCmd("enterGroup");
        playMessage.setGroupId(groupId);
        LogUtil.log("==" + new Gson().toJson(playMessage));
        // If MessageCodec.encode throws, the stack trace is printed and data stays null, and that
        // null is still passed to the send call below.
        byte[] data = null;
        try {
            data = MessageCodec.encode(playMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.log("roomId==" + groupId);
        // Sent at high priority. Success and failure are only logged.
        V2TIMManager.getInstance().sendGroupCustomMessage(data, groupId, V2TIMMessage.V2TIM_PRIORITY_HIGH, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                LogUtil.log("进群通知所有人有人加入群了");

            }

            @Override
            public void onError(int i, String s) {
                LogUtil.log("发送信息onError=" + s);
            }
        });

    }

    private void getJoinRoom() {
        JoinRoom joinRoom = new JoinRoom();
        // The group id must be a decimal integer string. For example, "1024" becomes room 1024,
        // while a non-numeric id throws NumberFormatException before any request is made.
        int room = Integer.parseInt(playMessage.getGroupId());
        joinRoom.setRoomId(room);
        LogUtil.log("joinRoom+=" + new Gson().toJson(joinRoom));

        API api = new ApiClient().create(API.class);
        // The wait dialog from showWaitDialog(true) is handed to ApiClient.enqueue along with the
        // call.
        ApiClient.enqueue(api.joinRoom(joinRoom), ((BaseActivity) context).showWaitDialog(true), new ApiClient.ApiCallback<Object>() {
            @Override
            public void onFailure(int code, String msg, Object response) {
                LogUtil.log("code==" + code + "\nmsg==" + msg + "\n==data" + response);
                dismiss();
                ToastUtil.toastLongMessage(msg);
            }

            @Override
            public void onSuccess(int code, String msg, Object response) {

                // Only a Boolean response body moves on to the IM join. Any other successful body
                // leaves the popup open with go disabled.
                if (response instanceof Boolean) {
                    joinGroup2();
                }
            }
        });

    }
}
