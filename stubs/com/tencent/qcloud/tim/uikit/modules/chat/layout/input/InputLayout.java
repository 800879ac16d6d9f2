// Stands in for TUIKit (com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout), which
// is not served: a text box and a send button. It has no video-record or file actions.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class InputLayout extends LinearLayout {

    private final EditText textInput;
    private final Button sendButton;
    private boolean videoRecordDisabled;
    private boolean sendFileDisabled;
    private MessageHandler messageHandler;

    /** Used by ChatLayout: receives the typed text when send is tapped. */
    public interface MessageHandler {
        void sendMessage(String text);
    }

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        textInput = new EditText(context);
        addView(textInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(context);
        sendButton.setText("发送");
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        sendButton.setOnClickListener(v -> {
            String text = textInput.getText().toString();
            if (TextUtils.isEmpty(text.trim()) || messageHandler == null) {
                return;
            }
            // Unlike TUIKit, this stub does not clear the text box after sending.
            messageHandler.sendMessage(text);
        });
    }

    /** Used by ChatLayout. */
    public void setMessageHandler(MessageHandler handler) {
        this.messageHandler = handler;
    }

    /**
     * In this stub this only stores the flag, which nothing here reads; TUIKit hides the
     * video-record action instead.
     */
    public void disableVideoRecordAction(boolean disable) {
        videoRecordDisabled = disable;
    }

    /**
     * In this stub this also only stores the flag; TUIKit hides the send-file action.
     */
    public void disableSendFileAction(boolean disable) {
        sendFileDisabled = disable;
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
        }
        textInput.clearFocus();
    }

    public void setText(String text) {
        textInput.setText(text);
        textInput.setSelection(textInput.getText().length());
    }
}
