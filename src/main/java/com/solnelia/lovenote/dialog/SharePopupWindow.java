/*
 * Full-width share sheet with a transparent background. The constructor first inflates and binds
 * the layout, then configures the window. Six option views are routed to onViewClicked through
 * ButterKnife click bindings, and a release on the root view above the inner panel dismisses the
 * popup. addWord posts a Word with the given text through ApiClient and ignores the result.
 */
package com.solnelia.lovenote.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Word;

public class SharePopupWindow extends PopupWindow {
    @BindView(R.id.ivShareHead)
    ImageView ivShareHead;
    @BindView(R.id.ivShareLine)
    ImageView ivShareLine;
    @BindView(R.id.tvShareName)
    TextView tvShareName;
    @BindView(R.id.tvShareInvite)
    TextView tvShareInvite;
    @BindView(R.id.tvShareQQ)
    TextView tvShareQQ;
    @BindView(R.id.tvShareWechat)
    TextView tvShareWechat;
    @BindView(R.id.tvShareFriend)
    TextView tvShareFriend;
    @BindView(R.id.tvSinaBlog)
    TextView tvSinaBlog;
    @BindView(R.id.tvShareCancel)
    TextView tvShareCancel;
    private View rootView;

    public SharePopupWindow(Context context) {
        super(context);
        // initView must run first: setupWindow's touch listener reads rootView, which is set here.
        initView(context);
        setupWindow();
    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.pop_share_room, null);
        setContentView(rootView);
        // Binds against rootView rather than the window, since the fields live in that inflated
        // tree.
        ButterKnife.bind(this, rootView);
    }

    private void setupWindow() {
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes key input, such as back, while it is shown.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopwindowAnimStyle);
        // A transparent drawable keeps the area around the content see-through.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 触摸外部，消失
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // top is the inner panel's offset inside rootView, and event.getY() is in
                // rootView's coordinates too. With top 300, a release at y 120 dismisses the
                // popup, while a release at y 400 leaves it open.
                View inner = rootView.findViewById(R.id.root);
                int top = inner.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) dismiss();
                }
                // Every touch on the root view is consumed, so nothing passes through to views
                // below.
                return true;
            }
        });

    }

    @OnClick({R.id.tvShareInvite, R.id.tvShareQQ, R.id.tvShareWechat, R.id.tvShareFriend, R.id.tvSinaBlog, R.id.tvShareCancel})
    public void onViewClicked(View view) {
        // Cancel is the only option that dismisses the window here.
        if (view.getId() == R.id.tvShareCancel) {
            dismiss();
        }
    }

    private void addWord(String content) {
        Word entity = new Word();
        entity.setContentText(content);
        // Both callbacks are empty, so success and failure look the same to callers.
        ApiClient.enqueue(new ApiClient().create(API.class).noteWordAdd(entity), null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
            }
        });
    }
}
