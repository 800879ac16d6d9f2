/*
 * Shows the user's invite code and a ready-made invite message, and shares that message as text to
 * the WEIXIN or QQ platform through the Umeng ShareAction. initData builds the code and the text
 * once from the session. share reads the text back from tvInviteText, so the message shared is
 * exactly what is on screen. shareListener only toasts success or failure; start and cancel do
 * nothing.
 */
package com.solnelia.lovenote.controller.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Locale;

/**
 * 邀请好友：邀请码和邀请文字，分享到微信或 QQ
 */
public class FriendInvitationActivity extends BaseActivity<FriendInvitationActivity> {

    private Toolbar tb;
    private TextView tvInviteCode;
    private TextView tvInviteText;

    /**
     * One listener is reused for every share. As an anonymous inner class it holds this activity,
     * which it uses for getString.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show(getString(R.string.share_success));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.show(getString(R.string.share_fail));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * An alias for goActivity; both open the same screen.
     */
    public static void start(Activity activity) {
        goActivity(activity);
    }

    public static void goActivity(Activity activity) {
        Intent intent = new Intent(activity, FriendInvitationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_friend_invitation;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        tb = findViewById(R.id.tb);
        tvInviteCode = findViewById(R.id.tvInviteCode);
        tvInviteText = findViewById(R.id.tvInviteText);
        ViewUtils.setupToolbar(activity, tb, getString(R.string.label_rlGift), true);
        findViewById(R.id.btnShareWeChat).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN));
        findViewById(R.id.btnShareQQ).setOnClickListener(v -> share(SHARE_MEDIA.QQ));
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        // 邀请码即自己的用户 id
        String code = String.valueOf(UserSession.getMe().getId());
        // Precondition: UserSession.getMe returns a user here. The id is shown as-is, in plain
        // decimal.
        tvInviteCode.setText(code);
        // The holder takes the app name first and the code second.
        tvInviteText.setText(String.format(Locale.getDefault(), getString(R.string.invite_text_holder),
                getString(R.string.app_name), code));
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
    }

    private void share(SHARE_MEDIA platform) {
        // The text is read from the view instead of being rebuilt, so whatever tvInviteText holds
        // is what gets shared.
        new ShareAction(activity).setPlatform(platform).withText(tvInviteText.getText().toString())
                .setCallback(shareListener).share();
    }
}
