// Stands in for TUIKit (com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout), which is not served:
// a small working replacement showing a row of member avatars, the conversation's text messages
// (history first, then new ones as they arrive) and an input that sends typed text to the
// conversation through the in-process IM replacement.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatLayout extends LinearLayout {

    private static final int HISTORY_COUNT = 20;

    private final LinearLayout avatarRow;
    private final ImageView inviteImage;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private ChatInfo chatInfo;

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (msg.getTextElem() != null && belongsHere(msg)) {
                showMessage(msg);
            }
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        avatarRow = new LinearLayout(context);
        avatarRow.setOrientation(HORIZONTAL);
        inviteImage = new ImageView(context);
        inviteImage.setImageResource(android.R.drawable.ic_menu_add);
        messageLayout = new MessageLayout(context);
        inputLayout = new InputLayout(context);
        LinearLayout head = new LinearLayout(context);
        head.addView(avatarRow);
        head.addView(inviteImage, new LayoutParams(dp(32), dp(32)));
        addView(head, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Clears the messages shown and wires the input to send into the conversation. */
    public void initDefault() {
        messageLayout.clearMessages();
        inputLayout.setMessageHandler(this::sendTextMessage);
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        // In this stub only group conversations load history, once and at most 20 messages with no
        // paging, so a C2C chat starts empty; TUIKit's ChatLayout loads earlier messages for both
        // conversation types and more as the user scrolls back.
        if (chatInfo == null || chatInfo.getType() != V2TIMConversation.V2TIM_GROUP) {
            return;
        }
        final ChatInfo loading = chatInfo;
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), HISTORY_COUNT, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        if (ChatLayout.this.chatInfo != loading) {
                            return;
                        }
                        // Newest first from the server; shown oldest first.
                        for (int i = messages.size() - 1; i >= 0; i--) {
                            if (messages.get(i).getTextElem() != null) {
                                showMessage(messages.get(i));
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    /** Shows the members' avatars above the messages. */
    public void setRvList(ArrayList<String> avatarUrls) {
        avatarRow.removeAllViews();
        for (String url : avatarUrls) {
            ImageView avatar = new ImageView(getContext());
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            avatarRow.addView(avatar, new LayoutParams(dp(32), dp(32)));
            Glide.with(this).load(url).into(avatar);
        }
    }

    /** Visibility of the invite image beside the avatars. */
    public void setImg(int visibility) {
        inviteImage.setVisibility(visibility);
    }

    private void sendTextMessage(final String text) {
        if (chatInfo == null) {
            return;
        }
        V2TIMValueCallback<V2TIMMessage> callback = new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
                showMessage(message);
                inputLayout.setText("");
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(desc);
            }
        };
        if (chatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
            V2TIMManager.getInstance().sendGroupTextMessage(text, chatInfo.getId(), V2TIMMessage.V2TIM_PRIORITY_DEFAULT, callback);
        } else {
            V2TIMManager.getInstance().sendC2CTextMessage(text, chatInfo.getId(), callback);
        }
    }

    private boolean belongsHere(V2TIMMessage msg) {
        if (chatInfo == null || chatInfo.getId() == null) {
            return false;
        }
        if (chatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
            return chatInfo.getId().equals(msg.getGroupID());
        }
        return msg.getGroupID() == null && chatInfo.getId().equals(msg.getUserID());
    }

    private void showMessage(V2TIMMessage msg) {
        boolean self = msg.getSender() != null && msg.getSender().equals(V2TIMManager.getInstance().getLoginUser());
        String name = msg.getNickName() != null ? msg.getNickName() : msg.getSender();
        messageLayout.addMessage(name, msg.getTextElem().getText(), self);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
