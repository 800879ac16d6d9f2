/*
 * Shows the signed-in user's own page: VIP state, cash balance, coin count and pairing status with
 * a partner, plus shortcuts to related screens. The data comes from one myPageGet request in
 * loadMyPage. That request runs on the lazy data load, on pull-to-refresh, and whenever event
 * codes 6100, 6200 or 3000 arrive. A successful reply stores the VIP in UserSession, broadcasts it
 * as event 1100, then redraws the VIP/asset block and the couple block. The two match periods from
 * the last success are kept in fields and decide, on a tap, whether a list screen or an entry
 * screen opens.
 */
package com.solnelia.lovenote.controller.fragment.main;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnelia.base.common.DateUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.fragment.base.BaseFragment;
import com.solnelia.lovenote.controller.fragment.base.LazyFragment;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.core.PostTextUtils;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.controller.activity.couple.CoupleInfoActivity;
import com.solnelia.lovenote.controller.activity.couple.CouplePairActivity;
import com.solnelia.lovenote.controller.activity.more.CoinActivity;
import com.solnelia.lovenote.controller.activity.more.FriendInvitationActivity;
import com.solnelia.lovenote.controller.activity.more.MatchLetterActivity;
import com.solnelia.lovenote.controller.activity.more.MatchLetterListActivity;
import com.solnelia.lovenote.controller.activity.more.MatchWifeActivity;
import com.solnelia.lovenote.controller.activity.more.MatchWifeListActivity;
import com.solnelia.lovenote.controller.activity.more.SignActivity;
import com.solnelia.lovenote.controller.activity.more.UserMoneyActivity;
import com.solnelia.lovenote.controller.activity.more.VipActivity;
import com.solnelia.lovenote.controller.activity.more.WishMainActivity;
import com.solnelia.lovenote.controller.activity.settings.HelpActivity;
import com.solnelia.lovenote.controller.activity.settings.SettingsActivity;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Coin;
import com.solnelia.lovenote.model.entity.CommonCount;
import com.solnelia.lovenote.model.entity.Cooperation;
import com.solnelia.lovenote.model.entity.MatchPeriod;
import com.solnelia.lovenote.model.entity.ModelShow;
import com.solnelia.lovenote.model.entity.Sign;
import com.solnelia.lovenote.model.entity.User;
import com.solnelia.lovenote.model.entity.Vip;
import com.solnelia.lovenote.view.FrescoAvatarView;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import retrofit2.Call;

public class MeFragment extends LazyFragment<MeFragment> {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.srl)
    GSwipeRefreshLayout srl;
    @BindView(R.id.tvMeExpire)
    TextView tvMeExpire;
    @BindView(R.id.rlNotVip)
    RelativeLayout rlNotVip;
    @BindView(R.id.tvMeMoney)
    TextView tvMeMoney;
    @BindView(R.id.tvMeGold)
    TextView tvMeGold;
    @BindView(R.id.ivMeInviteCouple)
    ImageView ivMeInviteCouple;
    @BindView(R.id.ivMeMyHead)
    FrescoAvatarView ivMeMyHead;
    @BindView(R.id.tvMeMyName)
    TextView tvMeMyName;
    @BindView(R.id.tvMeMyInfo)
    TextView tvMeMyInfo;
    @BindView(R.id.tvMeSign)
    TextView tvMeSign;
    @BindView(R.id.ivMeCoupleHead)
    FrescoAvatarView ivMeCoupleHead;
    @BindView(R.id.tvMeCoupleName)
    TextView tvMeCoupleName;
    @BindView(R.id.rlMeOurInfo)
    RelativeLayout rlMeOurInfo;
    @BindView(R.id.rlOrdinaryVip)
    RelativeLayout rlOrdinaryVip;
    @BindView(R.id.rlPermanentVip)
    RelativeLayout rlPermanentVip;
    @BindView(R.id.tvMeOpenVip)
    TextView tvMeOpenVip;
    @BindView(R.id.tvMeRenew)
    TextView tvMeRenew;
    @BindView(R.id.rlMeGold)
    RelativeLayout rlMeGold;
    @BindView(R.id.rlMeFir)
    RelativeLayout rlMeFir;
    @BindView(R.id.rlMeMoney)
    RelativeLayout rlMeMoney;
    @BindView(R.id.rlLove)
    RelativeLayout rlLove;
    @BindView(R.id.rlAlbum)
    RelativeLayout rlAlbum;
    @BindView(R.id.rlGift)
    RelativeLayout rlGift;
    @BindView(R.id.tvMeFir)
    TextView tvMeFir;

    /**
     * The wife and letter match periods from the last successful myPageGet. Both are null until
     * then, and onViewClicked treats a null period or an id of 0 or less as no period.
     */
    private MatchPeriod wifePeriod, letterPeriod;

    /**
     * Builds the fragment through BaseFragment.createFragment with an empty argument Bundle;
     * nothing in this class reads arguments.
     */
    public static MeFragment newInstance4() {
        Bundle args = new Bundle();
        return BaseFragment.createFragment(MeFragment.class, args);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_me;
    }

    /**
     * Nothing to reset here, because every loadMyPage rebuilds the page state from the server
     * reply.
     */
    @Override
    protected void clearData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ViewUtils.setupToolbar(activity, tb, "我的", false);
        adjustToolbar(tb);
        ModelShow model = UserSession.getModelShow();
        Cooperation cooperation = UserSession.getCooperation();
        model.isMarketPay();
        model.isMoreVip();
        model.isMoreCoin();
        model.isMoreMatch();
        cooperation.isCatchBabyEnable();
        // Pull-to-refresh reuses loadMyPage. The spinner is already showing in that case, which is
        // why loadMyPage only turns it on when it is off.
        srl.setOnRefreshListener(() -> MeFragment.this.loadMyPage());
    }

    @Override
    protected void refreshData() {
        // Each subscription is registered with the base class under its event code and reloads the
        // whole page, ignoring the payload. The direct call at the end fills the page the first
        // time data is requested.
        addRxRegister(6100, EventBus.subscribe(6100, vip -> loadMyPage()));
        addRxRegister(6200, EventBus.subscribe(6200, coin -> loadMyPage()));
        addRxRegister(3000, EventBus.subscribe(3000, couple -> loadMyPage()));
        loadMyPage();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared first because onStart invalidates it on every start. The dotted
        // variant is chosen when either unread count is positive: notice 0 and version 2 gives
        // help_settings_point, while both 0 gives help_settings.
        menu.clear();
        CommonCount count = UserSession.getCommonCount();
        boolean point = count.getNoticeNewCount() > 0 || count.getVersionNewCount() > 0;
        inflater.inflate(point ? R.menu.help_settings_point : R.menu.help_settings, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Help opens the me page's help, settings the settings; any other item goes to the superclass.
        if (item.getItemId() == R.id.menuHelp) {
            HelpActivity.startFromFragment(fragment, HelpActivity.MORE);
            return true;
        }
        if (item.getItemId() != R.id.menuSettings)
            return super.onOptionsItemSelected(item);
        SettingsActivity.goActivity(fragment);
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes onCreateOptionsMenu run again, so the dot reflects the counts held in UserSession
        // at each start.
        activity.invalidateOptionsMenu();
    }

    /**
     * 更新恋爱信息
     */
    private void refreshCoupleInfo() {
        // Partner name and avatar are taken from meUser, not from partner. partner is only passed
        // along with the avatar.
        User meUser = UserSession.getMe();
        User partner = UserSession.getPartner();
        String myName = CoupleUtils.getNickname(meUser);
        String partnerName = CoupleUtils.getPartnerName(meUser);
        String myAvatar = CoupleUtils.getOwnAvatar(meUser);
        String partnerAvatar = CoupleUtils.getPartnerAvatar(meUser);
        // An invalid couple state hides the shared info row and the partner avatar and shows the
        // invite icon. Only the own avatar is redrawn in that branch, so the two name views keep
        // whatever text they had before.
        if (CoupleUtils.isStateInvalid(UserSession.getCouple())) {
            rlMeOurInfo.setVisibility(View.GONE);
            ivMeCoupleHead.setVisibility(View.GONE);
            ivMeInviteCouple.setVisibility(View.VISIBLE);
            ivMeMyHead.displayAvatar(myAvatar, meUser);
        } else {
            rlMeOurInfo.setVisibility(View.VISIBLE);
            ivMeCoupleHead.setVisibility(View.VISIBLE);
            ivMeInviteCouple.setVisibility(View.GONE);
            ivMeMyHead.displayAvatar(myAvatar, meUser);
            ivMeCoupleHead.displayAvatar(partnerAvatar, partner);
            tvMeMyName.setText(myName);
            tvMeCoupleName.setText(partnerName);
        }
    }

    /**
     * 更新vip、余额和金币
     */
    private void updateVipAndAssets(Vip vip, Coin coin, Sign sign, float uMoney) {
        // The request callback can arrive after the fragment has left its activity; returning here
        // keeps it from touching views then.
        if (null == activity || !fragment.isAdded())
            return;
        if (null != vip) {
            // Expiry is compared in milliseconds against the current time. An expiry equal to now
            // still counts as active and skips the not-VIP row.
            if (TimeUtils.toMillis(vip.getExpireAt()) < DateUtils.getCurrentMillis()) {
                rlNotVip.setVisibility(View.VISIBLE);
                rlOrdinaryVip.setVisibility(View.GONE);
                rlPermanentVip.setVisibility(View.GONE);
            } else {
                rlNotVip.setVisibility(View.GONE);
                // A threshold of 100 * 365 = 36500. getExpireDays() of 36500 shows the permanent
                // row with no date, while 400 shows the ordinary row with the expiry formatted as
                // yyyy-MM-dd.
                if (vip.getExpireDays() >= 100 * 365) {
                    rlOrdinaryVip.setVisibility(View.GONE);
                    rlPermanentVip.setVisibility(View.VISIBLE);
                } else {
                    rlOrdinaryVip.setVisibility(View.VISIBLE);
                    rlPermanentVip.setVisibility(View.GONE);
                    String timeLimit = DateUtils.format(TimeUtils.toMillis(vip.getExpireAt()), "yyyy-MM-dd");
                    tvMeExpire.setText(timeLimit);
                }
            }
        } else {
            // A missing VIP object is shown exactly like an expired one.
            rlNotVip.setVisibility(View.VISIBLE);
            rlOrdinaryVip.setVisibility(View.GONE);
            rlPermanentVip.setVisibility(View.GONE);
        }
        // Float concatenation uses Java's default form, so 12.5f reads "12.5元" and 0f reads
        // "0.0元".
        tvMeMoney.setText(uMoney + "元");
        String countStr;
        // A missing coin object shows a plain "0"; otherwise the count goes through
        // PostTextUtils.formatCount.
        if (null == coin) {
            countStr = String.valueOf(0);
        } else {
            countStr = PostTextUtils.formatCount(coin.getCount());
        }
        tvMeGold.setText(countStr);
    }

    private void loadMyPage() {
        if (!srl.isRefreshing()) {
            srl.setRefreshing(true);
        }
        // A fresh client and API proxy are built on every load.
        API api = new ApiClient().create(API.class);
        Call<Result> call = api.myPageGet();
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                srl.setRefreshing(false);
                // Both periods are overwritten on each success, even with null, so a later tap
                // reflects only the latest reply.
                wifePeriod = data.getWifePeriod();
                letterPeriod = data.getLetterPeriod();
                // The session VIP is updated before event 1100 is posted, so the message carries
                // the new value read back from UserSession.
                UserSession.setVip(data.getVip());
                EventBus.postMessage(new EventBus.EventMessage<>(1100, UserSession.getVip()));
                updateVipAndAssets(data.getVip(), data.getCoin(), data.getSign(), data.getMoney());
                // The couple block reads from UserSession rather than from this reply, so it shows
                // whatever the session holds when the reply arrives.
                refreshCoupleInfo();
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                // A failure only stops the spinner, and all views keep the values from the last
                // success.
                srl.setRefreshing(false);
            }
        });
        addSubscription(call);
    }

    @OnClick({R.id.ivMeInviteCouple, R.id.tvMeMyInfo, R.id.rlMeGold,
            R.id.rlAlbum, R.id.rlMeMoney, R.id.rlLove, R.id.tvMeOpenVip, R.id.tvMeRenew, R.id.rlMeFir, R.id.tvMeSign, R.id.rlGift})
    public void onViewClicked(View view) {
        // All eleven ids in the @OnClick list have a case here; a click on an id with no case
        // would fall through and do nothing.
        switch (view.getId()) {
            case R.id.ivMeInviteCouple:
                CouplePairActivity.startFromFragment(fragment);
                break;
            case R.id.tvMeMyInfo:
                CoupleInfoActivity.goActivity(fragment);
                break;
            case R.id.tvMeOpenVip:
                VipActivity.goActivity(fragment);
                break;
            case R.id.rlMeGold:
                CoinActivity.goActivity(fragment);
                break;
            case R.id.rlAlbum:
                // Unpaired users are sent to pairing and the method returns, so the period check
                // never runs for them. The same gate guards rlLove and the wish entry.
                if (CoupleUtils.isStateInvalid(UserSession.getCouple())) {
                    CouplePairActivity.start(activity);
                    return;
                }
                // A positive period id opens that period's list. A null period (no successful load
                // yet) or an id of 0 opens the entry screen instead.
                if (null != wifePeriod && wifePeriod.getId() > 0) {
                    MatchWifeListActivity.goActivity(fragment, wifePeriod.getId());
                } else {
                    MatchWifeActivity.goActivity(fragment);
                }
                break;
            case R.id.rlMeMoney:
                UserMoneyActivity.goActivity(activity);
                break;
            case R.id.rlLove:
                if (CoupleUtils.isStateInvalid(UserSession.getCouple())) {
                    CouplePairActivity.start(activity);
                    return;
                }
                if (null != letterPeriod && letterPeriod.getId() > 0) {
                    MatchLetterListActivity.goActivity(fragment, letterPeriod.getId());
                } else {
                    MatchLetterActivity.goActivity(fragment);
                }
                break;
            case R.id.rlMeFir: // 许个愿
                // The analytics event is sent before the pairing check, so taps by unpaired users
                // are counted as well.
                HashMap<String, Object> eventParams = new HashMap<>();
                eventParams.put("wishTree", 7);
                MobclickAgent.onEventObject(activity, "wishTree", eventParams);
                if (CoupleUtils.isStateInvalid(UserSession.getCouple())) {
                    CouplePairActivity.start(activity);
                    return;
                }
                WishMainActivity.goActivity(activity);
                break;
            case R.id.tvMeRenew:
                VipActivity.goActivity(fragment);
                break;
            case R.id.tvMeSign:
                SignActivity.goActivity(fragment);
                break;
            case R.id.rlGift:
                FriendInvitationActivity.goActivity(activity);
                break;
        }
    }

}
