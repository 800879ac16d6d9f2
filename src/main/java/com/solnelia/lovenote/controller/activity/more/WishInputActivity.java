/*
 * Collects a wish (its text, creator and invitee nicknames, and public or private choice) and
 * submits it to the server. initData loads the user's wish allowance into userData. bindViews sets
 * up the toolbar, the two avatars and the visibility radio group. Tapping tv_right validates the
 * input and opens a confirm dialog. Depending on free chances and coins, the dialog either submits
 * the wish or sends the user to buy coins. A successful submit posts event 6300, which also closes
 * WishHintActivity, and then finishes this screen.
 */
package com.solnelia.lovenote.controller.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.dialog.DialogHelper;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.ModelWishUserData;
import com.solnelia.lovenote.model.entity.User;
import com.solnelia.lovenote.model.entity.Wish;
import com.solnelia.lovenote.view.FrescoRectAvatarView;

import retrofit2.Call;

public class WishInputActivity extends BaseActivity<WishInputActivity> {
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rg_wish)
    RadioGroup rgWish;
    @BindView(R.id.et_create_name)
    EditText etCreateName;
    @BindView(R.id.et_invate_name)
    EditText etInvateName;
    @BindView(R.id.edWish)
    EditText edWish;
    @BindView(R.id.ivHeadBoy)
    FrescoRectAvatarView ivHeadBoy;
    @BindView(R.id.ivHeadGirl)
    FrescoRectAvatarView ivHeadGirl;
    /**
     * Null until getMakeWishData succeeds. This class assigns it only in that callback, so once it
     * is set it stays non-null.
     */
    private ModelWishUserData userData;
    /**
     * Starts as public and changes only through the radio group listener.
     */
    private boolean isPublic = true;

    public static void startNewTask(Activity activity) {
        Intent intent = new Intent(activity, WishInputActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_wish_input;
    }

    /**
     * Loads the cost, coin balance and free-chance counts behind a wait dialog. If the request
     * fails, the user sees the message and userData stays null, which blocks submitting later.
     */
    @Override
    protected void initData(Intent intent, Bundle bundle) {
        Call<Result> call = new ApiClient().create(API.class)
                .getMakeWishData("getMakeWishData");
        ApiClient.enqueue(call, activity.showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String message, Result.Data data) {
                // The ModelWishUserData constructor takes its values in this order: coins per
                // wish, remaining coins, remaining chances, and the monthly VIP chance count.
                userData = new ModelWishUserData(data.getHowManyCoinToMakeWish(), data
                    .getRemainingCoin(), data.getRemainingOpportunity(), data
                    .getVipHowManyOpportunity());
            }

            @Override
            public void onFailure(int code, String message, Result.Data data) {
                ToastUtils.show(message);
            }
        });
        addResultObserver(call);
    }

    @Override
    protected void bindViews(Intent intent, Bundle bundle) {
        // 顶bar
        ViewUtils.setupToolbar(activity, tb, "", true);
        // Set after setupToolbar so it replaces any navigation icon that call installed.
        tb.setNavigationIcon(R.mipmap.ic_back);
        tvTitle.setText(getString(R.string.nav_tree));

        //头像
        User user = UserSession.getMe();
        User partner = UserSession.getPartner();
        // Both avatar keys are derived from the current user. The partner object is passed only to
        // the display call for ivHeadGirl.
        String name_boy = CoupleUtils.getOwnAvatar(user);
        String name_girl = CoupleUtils.getPartnerAvatar(user);
        ivHeadGirl.displayAvatar(name_girl, partner);
        ivHeadBoy.displayAvatar(name_boy, user);
        //设置公开还是私有
        rgWish.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any other checked id falls through to default and leaves isPublic as it was.
                switch (i) {
                    case R.id.rb_private:
                        isPublic = false;
                        break;
                    case R.id.rb_public:
                        isPublic = true;
                        break;
                    default:
                        break;
                }

            }
        });
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {

    }

    /**
     * Checks the three text fields in order: wish text, creator name, invitee name. Each is
     * trimmed first, so whitespace-only input counts as empty. Only the first empty field is
     * reported.
     */
    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        final String content = edWish.getText().toString().trim();
        final String createName = etCreateName.getText().toString().trim();
        final String inviteName = etInvateName.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("您还没有输入您的愿望哦~");
            return;
        }
        if (TextUtils.isEmpty(createName)) {
            ToastUtils.show("您还没有输入创建者昵称哦~");
            return;
        }
        if (TextUtils.isEmpty(inviteName)) {
            ToastUtils.show("您还没有输入邀请者昵称哦~");
            return;
        }

        // Blocks the dialog while allowance data is missing, whether it is still loading or failed
        // to load. The dialog callbacks dereference userData without their own check.
        if (userData == null) {
            ToastUtils.show("许愿失败~");
            return;
        }
        showWishConfirmDialog(content, createName, inviteName);
    }

    /**
     * Shows one of three states. Free chances left: confirm uses a chance. Otherwise, coins at
     * least the cost: confirm spends coins. Otherwise: the balance is greyed and the right button
     * reads go_to_buy. For example, with 0 chances and a cost of 30, a balance of 50 shows the
     * confirm state and a balance of 20 shows the buy state.
     */
    private void showWishConfirmDialog(final String content, final String createName, final String inviteName) {
        new DialogHelper.DialogBuilder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_prompt)
                .setDimAmount(0.54f)
                .setScreenWidthAspect(this, 1f)
                .setScreenHeightAspect(this, 1f)
                .setOnBindViewListener(holder -> {
                    TextView tv_title = holder.getView(R.id.tv_title);
                    TextView tv_content = holder.getView(R.id.tv_content);
                    TextView tv_left = holder.getView(R.id.tv_left_btn);
                    TextView tv_right = holder.getView(R.id.tv_right_btn);
                    tv_left.setTextColor(getResources().getColor(R.color.black));
                    tv_right.setTextColor(getResources().getColor(R.color.black));
                    if (userData.getRemainingOpportunity() > 0) {
                        tv_title.setText(" 会员用户每月享有" + userData.getVipHowManyOpportunity() + "免费福袋");
                        tv_content.setText("剩余次数(" + userData.getRemainingOpportunity() + ")");
                        tv_left.setText(getString(R.string.cancel));
                        tv_right.setText(getString(R.string.confirm));
                    } else if (userData.getRemainingCoin() >= userData.getHowManyCoinToMakeWish()) {
                        tv_title.setText("需消耗" + userData.getHowManyCoinToMakeWish() + "金币购买一个许愿福袋");
                        tv_content.setText("当前金币(" + userData.getRemainingCoin() + ")");
                        tv_left.setText(getString(R.string.cancel));
                        tv_right.setText(getString(R.string.confirm));
                    } else {
                        tv_title.setText("需消耗" + userData.getHowManyCoinToMakeWish() + "金币购买一个许愿福袋");
                        tv_content.setText("当前金币(" + userData.getRemainingCoin() + ")");
                        tv_content.setTextColor(getResources().getColor(R.color.color_BDBDBD));
                        tv_left.setText(getString(R.string.cancel));
                        tv_right.setText(getString(R.string.go_to_buy));
                    }
                })
                .addOnClickListener(R.id.tv_left_btn, R.id.tv_right_btn)
                .setOnViewClickListener((holder, view, dialog) -> {
                    switch (view.getId()) {
                        case R.id.tv_left_btn:
                            dialog.dismiss();
                            break;
                        case R.id.tv_right_btn:
                            // Repeats the dialog's own test, so the right button submits in the
                            // two states labelled confirm and opens CoinBuyActivity in the
                            // go_to_buy state.
                            if (userData.getRemainingOpportunity() > 0 || userData.getRemainingCoin() >= userData.getHowManyCoinToMakeWish()) {
                                //提交愿望
                                submitWish(content, createName, inviteName);

                            } else {
                                //前去购买金币
                                CoinBuyActivity.launch(this);
                            }
                            // The dialog closes in both branches, before the submit request
                            // completes.
                            dialog.dismiss();
                            break;
                    }
                })
                .create().show();
    }

    /**
     * Sends the wish with the entered text and nicknames, encoding visibility as 1 for public and
     * 0 for private.
     */
    private void submitWish(String content, String createName, String inviteName) {
        Wish wish = new Wish();
        wish.setContent(content);
        wish.setIsPublic(isPublic ? 1 : 0);
        wish.setTmpCreateName(createName);
        wish.setTmpInviteName(inviteName);
        Call<Result> call = new ApiClient().create(API.class)
                .wish(wish);
        ApiClient.enqueue(call, activity.showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String message, Result.Data data) {
                ToastUtils.show("许愿完成");
                // The event carries a fresh, empty Wish rather than the submitted one, so
                // subscribers can rely on the event code but not on its payload.
                EventBus.postMessage(new EventBus.EventMessage<>(6300, new Wish()));
                finish();
            }

            @Override
            public void onFailure(int code, String message, Result.Data data) {
                ToastUtils.show(message);
            }
        });
        addResultObserver(call);
    }
}
