/*
 * Shows "word" messages in a two-sided list where each row is either plain text or a room-invite
 * card, and handles deleting and accepting those messages. Deletion runs confirmDelete, then a
 * confirmation dialog, then deleteWord, which posts event 4120 on success. Accepting an invite is
 * a chain: the server joinRoom call, then joining the Tencent IM group with the same room id, then
 * storing that id in UserSession and broadcasting an "enterGroup" custom message to the group.
 * Each step starts only from the previous step's success callback.
 */
package com.solnelia.lovenote.controller.adapter.note;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.base.view.ScreenUtils;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.LogUtil;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.codec.MessageCodec;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.dialog.helper.DialogUtils;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.bean.JoinRoom;
import com.solnelia.lovenote.model.entity.Word;
import com.solnelia.lovenote.model.message.PlayMessageBean;
import com.solnelia.lovenote.view.FrescoView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import com.google.gson.Gson;

import retrofit2.Call;

public class WordAdapter extends BaseMultiItemQuickAdapter<Word, BaseViewHolder> {

    private BaseActivity activity;
    /**
     * Invite-picture size, a square half the screen width, computed once in the constructor.
     */
    private final int thumbWidth;
    private final int thumbHeight;

    public WordAdapter(BaseActivity activity) {
        super(null);
        // Type 1 rows are right-aligned and type 2 rows left-aligned; the type is read from each
        // Word.
        this.addItemType(1, R.layout.list_item_word_right);
        this.addItemType(2, R.layout.list_item_word_left);
        this.activity = activity;

        int width = ScreenUtils.getScreenWidth(activity) / 2;
        this.thumbHeight = width;
        this.thumbWidth = width;
    }

    @Override
    protected void convert(BaseViewHolder vh, Word word) {
        vh.setText(R.id.tvCreateAt, TimeUtils.formatDateTime(word.getCreateAt()));
        // Content type 0 is plain text; any other value is rendered as an invite card built from
        // the invite message's title, name and picture.
        if (word.getContentType() == 0) {
            vh.setVisible(R.id.rlInvite, false);
            vh.setVisible(R.id.tvContent, true);
            vh.setText(R.id.tvContent, word.getContentText());
        } else {
            vh.setVisible(R.id.rlInvite, true);
            vh.setVisible(R.id.tvContent, false);
            Word.InviteMsg data = word.getInviteMsg();
            String title = data.getTitle();
            String name = data.getName();
            String pic = data.getPic();
            vh.setText(R.id.tvInviteTitle, title);
            vh.setText(R.id.tvInviteName, name);
            FrescoView ivInvitePic = vh.getView(R.id.ivInvitePic);
            ivInvitePic.setDisplayOptions(null, true, false, false, false, false, false);
            ivInvitePic.setWidthAndHeight(thumbWidth, thumbHeight);
            ivInvitePic.setData(pic);
        }
        // Long-pressing the card body and tapping the invite area are reported through the
        // adapter's child-click callbacks, so the activity decides whether to call confirmDelete
        // or acceptInvite.
        vh.addOnLongClickListener(R.id.cvContent);
        vh.addOnClickListener(R.id.rlInvite);
    }

    /**
     * Only the author may delete; others get a toast and no dialog.
     */
    public void confirmDelete(int position) {
        if (!getItem(position).isMine()) {
            ToastUtils.show(activity.getString(R.string.can_operation_self_create_note));
            return;
        }
        // 确认删除
        MaterialDialog dialog = DialogUtils.createMaterialDialogBuilder(activity)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .content(R.string.confirm_delete_this_note)
                .positiveText(R.string.confirm_no_wrong)
                .negativeText(R.string.i_think_again)
                .onPositive((dialog1, which) -> deleteWord(position))
                .build();
        DialogUtils.initDialogStyle(dialog);
    }

    /**
     * The word is captured at confirmation time so the success event carries the removed item.
     */
    private void deleteWord(int position) {
        Word word = this.getItem(position);
        Call<Result> call = new ApiClient().create(API.class).noteWordDel(word.getId());
        ApiClient.enqueue(call, activity.showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                // Subscribers of event 4120 take care of updating the list; failures are left to
                // ApiClient.
                EventBus.postMessage(new EventBus.EventMessage<>(4120, word));
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {

            }
        });
        activity.addResultObserver(call);
    }

    /**
     * Only invites sent by the other person can be accepted; a word with no invite message does
     * nothing.
     */
    public void acceptInvite(int position) {
        Word word = getItem(position);
        if (word.isMine()) {
            ToastUtils.show("只能点击他人的邀请哦");
            return;
        }
        Word.InviteMsg inviteMsg = word.getInviteMsg();
        if (inviteMsg != null) {
            JoinRoom room = new JoinRoom();
            room.setRoomId(inviteMsg.getRoomId());
            // A null dialog argument means no wait indicator is shown while the join request runs.
            ApiClient.enqueue(new ApiClient().create(API.class).joinRoom(room), null, new ApiClient.ApiCallback<Object>() {
                @Override
                public void onSuccess(int code, String msg, Object data) {
                    // The IM join proceeds only when the response data is a Boolean; its true or
                    // false value is not inspected.
                    if (data instanceof Boolean) {
                        String roomId = String.valueOf(inviteMsg.getRoomId());
                        ChatInfo info = new ChatInfo();
                        info.setId(roomId);
                        info.setType(V2TIMConversation.V2TIM_GROUP);
                        // The server room id is used as the IM group id, so both systems must
                        // share ids.
                        V2TIMManager.getInstance().joinGroup(roomId, "邀请你一起看视频", new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                                LogUtil.log("加入成功");
                                // The session remembers the room only after the IM join succeeds;
                                // an IM error resets it to an empty string.
                                UserSession.setRoomId(roomId);
                                sendEnterGroupMessage(roomId);
                            }

                            @Override
                            public void onError(int code, String desc) {
                                UserSession.setRoomId("");
                            }
                        });
                    }
                }

                @Override
                public void onFailure(int code, String msg, Object data) {

                }
            });
        }
    }

    /**
     * Tells the other group members that this user entered by sending a custom message whose
     * command is "enterGroup".
     */
    private void sendEnterGroupMessage(String groupId) {
        PlayMessageBean bean = new PlayMessageBean();
        bean.setCmd("enterGroup");
        bean.setGroupId(groupId);
        // Logs the bean as JSON for debugging; the bytes actually sent come from MessageCodec.
        LogUtil.log("==" + new Gson().toJson(bean));
        byte[] data = null;
        try {
            data = MessageCodec.encode(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent at high priority; both outcomes are only logged, with no retry.
        V2TIMManager.getInstance().sendGroupCustomMessage(data, groupId, V2TIMMessage.V2TIM_PRIORITY_HIGH,
                new V2TIMValueCallback<V2TIMMessage>() {

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        LogUtil.log("进群通知所有人有人加入群了");
                    }

                    @Override
                    public void onError(int code, String logInfo) {
                        LogUtil.log("发送信息onError=" + logInfo);
                    }
                });
    }
}
