/*
 * Builds the more tab. initView decides once, from UserSession's ModelShow and cooperation flags,
 * which sections show. loadMorePage fills the VIP expiry, coin count, sign streak, the two match
 * periods and the broadcast banner from one backend call. A pull to refresh and bus events for VIP
 * and coin changes rerun the load. Couple-only entries send unpaired users to pairing, and the
 * match entries choose between a period's list and the entry screen based on the loaded period.
 */
package com.solnelia.lovenote.controller.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.solnelia.base.common.DateUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.couple.CouplePairActivity;
import com.solnelia.lovenote.controller.activity.more.CoinActivity;
import com.solnelia.lovenote.controller.activity.more.MatchLetterActivity;
import com.solnelia.lovenote.controller.activity.more.MatchLetterListActivity;
import com.solnelia.lovenote.controller.activity.more.MatchWifeActivity;
import com.solnelia.lovenote.controller.activity.more.MatchWifeListActivity;
import com.solnelia.lovenote.controller.activity.more.SignActivity;
import com.solnelia.lovenote.controller.activity.more.VipActivity;
import com.solnelia.lovenote.controller.activity.more.WishMainActivity;
import com.solnelia.lovenote.controller.fragment.base.BaseFragment;
import com.solnelia.lovenote.controller.fragment.base.LazyFragment;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.PostTextUtils;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.MatchPeriod;
import com.solnelia.lovenote.model.entity.ModelShow;
import com.solnelia.lovenote.view.BroadcastBanner;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

import retrofit2.Call;

/**
 * 更多：会员、金币、签到、配对活动（照片墙、情书）和许愿；各入口按 ModelShow 显示
 */
public class MoreFragment extends LazyFragment<MoreFragment> {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.srl)
    GSwipeRefreshLayout srl;
    @BindView(R.id.tvBroadcast)
    TextView tvBroadcast;
    @BindView(R.id.bb)
    BroadcastBanner bb;
    @BindView(R.id.linePay)
    LinearLayout linePay;
    @BindView(R.id.cvVip)
    CardView cvVip;
    @BindView(R.id.tvVip)
    TextView tvVip;
    @BindView(R.id.cvCoin)
    CardView cvCoin;
    @BindView(R.id.tvCoin)
    TextView tvCoin;
    @BindView(R.id.cvSign)
    CardView cvSign;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.cvTree)
    CardView cvTree;
    @BindView(R.id.lineMatch)
    LinearLayout lineMatch;
    @BindView(R.id.llMatch)
    LinearLayout llMatch;
    @BindView(R.id.cvWife)
    CardView cvWife;
    @BindView(R.id.tvWife)
    TextView tvWife;
    @BindView(R.id.cvLetter)
    CardView cvLetter;
    @BindView(R.id.tvLetter)
    TextView tvLetter;
    @BindView(R.id.lineFeature)
    LinearLayout lineFeature;
    @BindView(R.id.llFeature)
    LinearLayout llFeature;
    @BindView(R.id.cvWish)
    CardView cvWish;
    @BindView(R.id.tvWish)
    TextView tvWish;
    @BindView(R.id.cvPostcard)
    CardView cvPostcard;
    @BindView(R.id.tvPostcard)
    TextView tvPostcard;
    @BindView(R.id.lineMore)
    LinearLayout lineMore;
    @BindView(R.id.llMore)
    LinearLayout llMore;
    @BindView(R.id.cvBaby)
    CardView cvBaby;
    @BindView(R.id.tvBaby)
    TextView tvBaby;

    /**
     * Current match periods from the last successful load. While they are null, taps on the match
     * entries open the entry screens.
     */
    private MatchPeriod wifePeriod, letterPeriod;

    public static MoreFragment newInstance() {
        Bundle args = new Bundle();
        return BaseFragment.createFragment(MoreFragment.class, args);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_more;
    }

    @Override
    protected void clearData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ViewUtils.setupToolbar(activity, tb, getString(R.string.nav_more), false);
        adjustToolbar(tb);
        // The flags are read only here, so a later change to ModelShow shows up only when the view
        // is built again.
        ModelShow model = UserSession.getModelShow();
        linePay.setVisibility(model.isMarketPay() ? View.VISIBLE : View.GONE);
        cvVip.setVisibility(model.isMoreVip() ? View.VISIBLE : View.GONE);
        cvCoin.setVisibility(model.isMoreCoin() ? View.VISIBLE : View.GONE);
        lineMatch.setVisibility(model.isMoreMatch() ? View.VISIBLE : View.GONE);
        // The match divider and the match row both follow isMoreMatch.
        llMatch.setVisibility(model.isMoreMatch() ? View.VISIBLE : View.GONE);
        cvBaby.setVisibility(UserSession.getCooperation().isCatchBabyEnable() ? View.VISIBLE : View.GONE);
        srl.setOnRefreshListener(this::loadMorePage);
        // The banner starts at once and gets its data only after the first successful load.
        bb.startBanner(activity);
    }

    @Override
    protected void refreshData() {
        // VIP and coin change events both rerun the full page load, registered under keys 6100 and
        // 6200.
        addRxRegister(6100, EventBus.subscribe(6100, vip -> loadMorePage()));
        addRxRegister(6200, EventBus.subscribe(6200, coin -> loadMorePage()));
        loadMorePage();
    }

    private void loadMorePage() {
        // Turns the spinner on for loads started by code; during a pull it is already on.
        if (!srl.isRefreshing()) {
            srl.setRefreshing(true);
        }
        Call<Result> call = new ApiClient().create(API.class).myPageGet();
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                // The spinner stops before the attachment check, so it does not stay on when the
                // rest is skipped.
                srl.setRefreshing(false);
                if (null == activity || !fragment.isAdded()) return;
                wifePeriod = data.getWifePeriod();
                letterPeriod = data.getLetterPeriod();
                // 会员显示到期日，未开通或已过期显示开通
                if (data.getVip() != null && TimeUtils.toMillis(data.getVip().getExpireAt()) > DateUtils.getCurrentMillis()) {
                    tvVip.setText(DateUtils.format(TimeUtils.toMillis(data.getVip().getExpireAt()), "yyyy-MM-dd"));
                } else {
                    tvVip.setText(R.string.more_vip_open);
                }
                // A missing coin or sign object counts as 0.
                tvCoin.setText(PostTextUtils.formatCount(data.getCoin() == null ? 0 : data.getCoin().getCount()));
                tvSign.setText(getString(R.string.more_sign_continue, data.getSign() == null ? 0 : data.getSign().getContinueDay()));
                // A null period leaves its label empty.
                tvWife.setText(wifePeriod == null ? "" : wifePeriod.getTitle());
                tvLetter.setText(letterPeriod == null ? "" : letterPeriod.getTitle());
                bb.setDataList(data.getBroadcastList());
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                srl.setRefreshing(false);
            }
        });
        addSubscription(call);
    }

    /**
     * 许愿树、明信片和抓娃娃没有对应页面，点击不跳转
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cvVip:
                VipActivity.goActivity(fragment);
                break;
            case R.id.cvCoin:
                CoinActivity.goActivity(fragment);
                break;
            case R.id.cvSign:
                SignActivity.goActivity(fragment);
                break;
            case R.id.cvWife:
                // Unpaired users are sent to pairing, and no match screen opens.
                if (CoupleUtils.isStateInvalid(UserSession.getCouple())) {
                    CouplePairActivity.start(activity);
                    return;
                }
                // An id above 0 means a current period exists, so that period's list opens. A null
                // period or an id of 0 opens the entry screen.
                if (null != wifePeriod && wifePeriod.getId() > 0) {
                    MatchWifeListActivity.goActivity(fragment, wifePeriod.getId());
                } else {
                    MatchWifeActivity.goActivity(fragment);
                }
                break;
            case R.id.cvLetter:
                if (CoupleUtils.isStateInvalid(UserSession.getCouple())) {
                    CouplePairActivity.start(activity);
                    return;
                }
                // Same choice as the wife match, using the letter period.
                if (null != letterPeriod && letterPeriod.getId() > 0) {
                    MatchLetterListActivity.goActivity(fragment, letterPeriod.getId());
                } else {
                    MatchLetterActivity.goActivity(fragment);
                }
                break;
            case R.id.cvWish:
                if (CoupleUtils.isStateInvalid(UserSession.getCouple())) {
                    CouplePairActivity.start(activity);
                    return;
                }
                // Unlike the other entries, wish is launched with the activity rather than the
                // fragment.
                WishMainActivity.goActivity(activity);
                break;
        }
    }

}
