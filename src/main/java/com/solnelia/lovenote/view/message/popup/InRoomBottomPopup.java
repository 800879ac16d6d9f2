/*
 * Shows a bottom popup for a PlayMessageBean invitation once the user is already in a room.
 * onCreate binds the views, marks the C2C conversation with peerUserId as read and sets a fixed
 * title. Reject stores SHOW_DIALOG as false in shared preferences and closes the popup. Go sends
 * the server joinRoom request, and any successful response leads to the IM group join. After that
 * join the popup closes, an enterGroup JSON message goes to the group and the invitation bean is
 * posted on EventBus. broadcastGroupMembers works on its own: it fetches a group's members and
 * posts them as one list on EventBus.
 */
package com.solnelia.lovenote.view.message.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.utils.SPUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.bean.JoinRoom;
import com.solnelia.lovenote.model.entity.User;
import com.solnelia.lovenote.model.message.EventBusBean;
import com.solnelia.lovenote.model.message.PlayMessageBean;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 已经参与了视频
 */
public class InRoomBottomPopup extends BottomPopupView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_reject)
    TextView tvReject;
    @BindView(R.id.tv_go)
    TextView tvGo;
    /**
     * Its group id is used for the server room, the IM group join and the enterGroup notice, and
     * the whole bean is posted on EventBus.
     */
    PlayMessageBean playMessage;
    User user;
    String peerUserId;

    public InRoomBottomPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_custom_inroom_bottom;
    }

    public InRoomBottomPopup(@NonNull Context context, User user, PlayMessageBean playMessage, String peerUserId) {
        super(context);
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
        //设置消息已读
        V2TIMManager.getMessageManager().markC2CMessageAsRead(peerUserId, null);
        tvTitle.setText("你已加入房间");

    }

    @OnClick({R.id.tv_reject, R.id.tv_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reject:
                // The flag is written with apply, so it is saved in the background while the popup
                // closes at once.
                SPUtils.getSharedPreferences("", getContext()).edit().putBoolean("SHOW_DIALOG", false).apply();
                dismiss();
                break;
            case R.id.tv_go:
                // Go is disabled before the request is queued, so repeat taps cannot queue a
                // second join.
                tvGo.setEnabled(false);
                getJoinRoom();
                break;
            default:
                break;
        }
    }

    /**
     * Runs only after the server join succeeds. IM errors close the popup and show the error
     * message.
     */
    private void joinGroup3() {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(playMessage.getGroupId());
        chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
        // Joins the IM group with the same id that the server request used.
        V2TIMManager.getInstance().joinGroup(playMessage.getGroupId(), "邀请你一起看视频", new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                dismiss();
                ToastUtil.toastLongMessage(s);
            }

            @Override
            public void onSuccess() {
                // The popup closes first. The notice and the EventBus post both read the group id
                // from the playMessage field.
                dismiss();
                sendEnterGroupMessage(playMessage.getGroupId());//通知群里所有人，我加入了
                EventBus.getDefault().post(playMessage);//发送广播
            }


        });
    }

    /**
     * 通知所有人进群
     */
    private void sendEnterGroupMessage(String groupId) {
        PlayMessageBean playMessage = new PlayMessageBean();
        playMessage.setCmd("enterGroup");
        playMessage.setGroupId(groupId);
        byte[] data = null;
        try {
            // The payload is plain Gson JSON encoded as UTF-8, not MessageCodec output as in
            // CustomCenterPopup. If this throws, data stays null.
            data = new Gson().toJson(playMessage).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both callbacks are empty, so the outcome of the send is not observed.
        V2TIMManager.getInstance().sendGroupCustomMessage(data, groupId, V2TIMMessage.V2TIM_PRIORITY_HIGH, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

            }

            @Override
            public void onError(int i, String s) {

            }
        });

    }

    private void getJoinRoom() {
        JoinRoom joinRoom = new JoinRoom();
        // The group id must be a decimal integer string, or parseInt throws NumberFormatException
        // before the request.
        int room = Integer.parseInt(playMessage.getGroupId());
        joinRoom.setRoomId(room);
        API api = new ApiClient().create(API.class);
        // No wait dialog is passed, and onSuccess moves to the group join whatever the response
        // type is.
        ApiClient.enqueue(api.joinRoom(joinRoom), null, new ApiClient.ApiCallback<Object>() {
            @Override
            public void onFailure(int code, String msg, Object response) {
                dismiss();
                ToastUtil.toastLongMessage(msg);
            }

            @Override
            public void onSuccess(int code, String msg, Object response) {
                joinGroup3();
            }
        });

    }

    /**
     * 获取群成员列表，并通过 EventBus 发出
     */
    public void broadcastGroupMembers(String roomId) {
        // The list is filled inside the callback and posted once, as a single list, after the
        // loop.
        final ArrayList<EventBusBean> mList = new ArrayList<>();
        // Uses the all-members filter with 0L as the starting sequence, and only this one result
        // page is read.
        V2TIMManager.getGroupManager().getGroupMemberList(roomId, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, 0L, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {

                for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                    EventBusBean bean = new EventBusBean();
                    bean.setGroupMemberUrl(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getFaceUrl());
                    bean.setRoomId(roomId);
                    // Every member gets the same type and room id; only the avatar URL and user id
                    // differ between entries.
                    bean.setType(EventBusBean.TYPE_GROUP_EXIT_ADD);
                    bean.setUserId(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getUserID());
                    mList.add(bean);
                }
                EventBus.getDefault().post(mList);

            }

            // On error nothing is posted, so subscribers receive no list at all.
            @Override
            public void onError(int i, String s) {

            }
        });
    }
}
