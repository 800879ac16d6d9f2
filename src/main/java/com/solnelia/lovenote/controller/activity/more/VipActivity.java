/*
 * Shows the user's membership state and links to buying and to the purchase history. initData
 * first renders the Vip cached in UserSession so the screen is not blank, subscribes to an event
 * that triggers a refetch, and then fetches once; loadVip stores each fetched Vip back into
 * UserSession before showVip redraws the state, expiry and buy texts.
 */
package com.solnelia.lovenote.controller.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.solnelia.base.common.DateUtils;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Vip;

import java.util.Locale;

import retrofit2.Call;

/**
 * 会员：当前会员状态，购买记录，开通/续费
 */
public class VipActivity extends BaseActivity<VipActivity> {

    private Toolbar tb;
    private TextView tvVipState;
    private TextView tvVipExpire;
    private TextView tvVipBuy;
    private TextView tvVipHistory;

    public static void goActivity(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), VipActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivityFromFragment(fragment, intent);
    }

    public static void goActivity(Activity activity) {
        Intent intent = new Intent(activity, VipActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_vip;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        tb = findViewById(R.id.tb);
        tvVipState = findViewById(R.id.tvVipState);
        tvVipExpire = findViewById(R.id.tvVipExpire);
        tvVipBuy = findViewById(R.id.tvVipBuy);
        tvVipHistory = findViewById(R.id.tvVipHistory);
        ViewUtils.setupToolbar(activity, tb, getString(R.string.vip), true);
        tvVipBuy.setOnClickListener(v -> VipBuyActivity.start(activity));
        tvVipHistory.setOnClickListener(v -> VipListActivity.startNewTask(activity));
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        showVip(UserSession.getVip());
        // Any post on this event code triggers a fresh fetch and the payload is ignored; the
        // subscription is registered with the base class under the same code.
        addRxRegister(6100, EventBus.subscribe(6100, vip -> loadVip()));
        loadVip();
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
    }

    private void loadVip() {
        Call<Result> call = new ApiClient().create(API.class).myPageGet();
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                // Writing to UserSession first keeps the cached Vip current for the next screen
                // that reads it.
                UserSession.setVip(data.getVip());
                showVip(data.getVip());
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
            }
        });
        addResultObserver(call);
    }

    /**
     * 与"我的"页相同：没有或已过期为非会员，36500 天以上为永久，其余显示到期日
     */
    private void showVip(Vip vip) {
        // A null vip is checked before any field is read, and the expiry test runs before the days
        // test, so a past expireAt means non-member whatever getExpireDays returns.
        if (vip == null || TimeUtils.toMillis(vip.getExpireAt()) < DateUtils.getCurrentMillis()) {
            tvVipState.setText(R.string.label_no_vip_yet);
            tvVipExpire.setText("");
            // Non-members see the open label on the buy button; both member branches show renew.
            tvVipBuy.setText(R.string.label_tvMeOpenVip);
        } else if (vip.getExpireDays() >= 100 * 365) {
            // E.g., getExpireDays of 40000 is at least 100 * 365 = 36500 and shows permanent,
            // while 30 falls through to the dated branch.
            tvVipState.setText(R.string.label_permanent_vip);
            tvVipExpire.setText("");
            tvVipBuy.setText(R.string.vip_renew);
        } else {
            tvVipState.setText(R.string.vip);
            // expireAt is converted to millis and formatted as yyyy-MM-dd before it fills the
            // holder string.
            String expireAt = DateUtils.format(TimeUtils.toMillis(vip.getExpireAt()), "yyyy-MM-dd");
            tvVipExpire.setText(String.format(Locale.getDefault(), getString(R.string.vip_expire_holder), expireAt));
            tvVipBuy.setText(R.string.vip_renew);
        }
    }
}
