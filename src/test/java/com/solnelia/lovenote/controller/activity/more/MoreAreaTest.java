/*
 * Exercises the me tab and the screens reached from it against the local backend, checking views,
 * toasts, started activities and the backend's own records. Most tests start with pairedCouple,
 * which registers two users, has A invite B and B accept, then logs A in so UserSession holds
 * user, partner and VIP as login would. Backend state the app has no screen for is set directly
 * through BackendServer or the post helper, and results are confirmed both on screen and through
 * the API. Clicks go to the backend and replies come back through the main looper, so tests wait
 * with await or settle before asserting.
 */
package com.solnelia.lovenote.controller.activity.more;

import static com.solnelia.lovenote.BackendTestSupport.await;
import static com.solnelia.lovenote.BackendTestSupport.api;
import com.solnelia.lovenote.BackendTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solnelia.host.backend.BackendServer;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.BitmapUtils;
import com.solnelia.lovenote.controller.adapter.more.MatchWifeAdapter;
import com.solnelia.lovenote.controller.fragment.main.MeFragment;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Coin;
import com.solnelia.lovenote.model.entity.MatchWork;
import com.solnelia.lovenote.model.entity.User;
import com.solnelia.lovenote.model.entity.Vip;
import com.solnelia.lovenote.model.entity.Wish;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The me tab and the VIP, coin, sign, wish and match screens, on the backend replacement with a
 * paired non-VIP couple. Purchases end unpaid; only the test's own call gives VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreAreaTest {

    /**
     * Pre-incremented per register call, so pairedCouple uses two numbers: the first pairing in a
     * run gets 13600000001 for B and 13600000002 for A.
     */
    private static int phoneSerial = 0;

    /**
     * Clears me, partner and VIP before each test so no user or VIP carries over from the previous
     * one.
     */
    @Before
    public void pointAppAtBackend() throws Exception {
        BackendTestSupport.pointAppAtBackend();
        UserSession.setMe(null);
        UserSession.setPartner(null);
        UserSession.setVip(null);
    }


    private static User register(String name) throws Exception {
        String phone = "1360000" + String.format("%04d", ++phoneSerial);
        api().userSmsSend(phone).execute();
        // The new user becomes me before the modify call; pairedCouple likewise switches me before
        // each API call, so that call runs as the user UserSession holds.
        User me = api().userRegister(phone, "secret", BackendServer.smsCode(phone)).execute().body().getData().getUser();
        UserSession.setMe(me);
        // The name is set on the local object and then sent; the modify reply is not checked.
        me.setName(name);
        api().userInfoModify(me).execute();
        return me;
    }

    /**
     * A invites B and B accepts; A is signed in afterwards, as login stores it.
     */
    private static User[] pairedCouple() throws Exception {
        // B registers first and A second, so A is me when the invite goes out to B's phone.
        User b = register("小北");
        User a = register("阿南");
        assertEquals(0, api().coupleInvite(b.getPhone()).execute().body().getCode());
        // Switching me to B makes the state update B's answer to the invite; a nonzero code fails
        // the test here.
        UserSession.setMe(b);
        assertEquals(0, api().coupleStateUpdate(520).execute().body().getCode());
        // A logs in again so the session gets the paired partner (getTa) and VIP from the reply
        // instead of the object returned at registration.
        Result login = api().userLogin(1, a.getPhone(), "secret", null).execute().body();
        UserSession.setMe(login.getData().getUser());
        UserSession.setPartner(login.getData().getTa());
        UserSession.setVip(login.getData().getVip());
        // Returns A as the login stored it and B as registered; B's object predates the pairing.
        return new User[]{UserSession.getMe(), b};
    }


    /**
     * Lets replies from the backend and main-looper posts (the click debounce) run.
     */
    private static void settle() throws InterruptedException {
        // 25 rounds of idle plus a 20 ms sleep give background replies about 500 ms to arrive, and
        // run each main-looper post as it lands.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * A write the app has no screen for (a contest work, an ad's reward).
     */
    private static String post(String path, String json, User user) throws Exception {
        // Uses its own OkHttpClient with the given user's token in the userToken header, so it can
        // act as either partner whoever UserSession holds; the reply body comes back as an
        // unchecked string.
        return new OkHttpClient().newCall(new Request.Builder().url(BackendServer.baseUrl() + path)
                .header("userToken", user.getUserToken())
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().body().string();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both read as not shown.
     */
    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * The me tab in a host screen, as the home screen's pager would show it.
     */
    private static MeFragment showMeTab() throws InterruptedException {
        // GiftDetailsActivity serves only as a FragmentActivity host; the tab is added over
        // android.R.id.content.
        FragmentActivity host = Robolectric.buildActivity(GiftDetailsActivity.class).setup().get();
        MeFragment fragment = MeFragment.newInstance4();
        // commitNow attaches the fragment synchronously, so getView is non-null for the await
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The tab loads from the backend behind its swipe-refresh spinner; once the spinner stops,
        // the first load is on screen.
        await(() -> !((SwipeRefreshLayout) fragment.getView().findViewById(R.id.srl)).isRefreshing());
        return fragment;
    }

    private static void reloadVip(MeFragment tab) throws InterruptedException {
        // The 6100 message with an empty Vip only makes the tab reload; what it shows afterwards
        // comes from the backend, not from this payload.
        EventBus.postMessage(new EventBus.EventMessage<>(6100, new Vip()));
        shadowOf(Looper.getMainLooper()).idle(); // the event reaches the tab through a main-looper post
        // Waiting for the spinner to stop again ensures the reloaded VIP is on screen before the
        // caller asserts.
        await(() -> !((SwipeRefreshLayout) tab.getView().findViewById(R.id.srl)).isRefreshing());
    }

    private static View dialogView(FragmentActivity screen, int id) {
        // Searches every DialogFragment the screen holds and returns the first view with that id
        // from a dialog that exists, or null, so callers can await a dialog's appearance.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View view = ((DialogFragment) f).getDialog().findViewById(id);
                if (view != null) return view;
            }
        }
        return null;
    }

    @Test
    public void meTabShowsNotVipNoCoinsAndTheCouple() throws Exception {
        pairedCouple();
        View tab = showMeTab().getView();
        // A fresh pair has no VIP, so of the three VIP panels only rlNotVip is visible.
        assertTrue(shown(tab, R.id.rlNotVip));
        assertFalse(shown(tab, R.id.rlOrdinaryVip));
        assertFalse(shown(tab, R.id.rlPermanentVip));
        // New accounts hold no coins, shown as the string "0".
        assertEquals("0", text(tab, R.id.tvMeGold));
        assertTrue(shown(tab, R.id.rlMeOurInfo));
        assertFalse(shown(tab, R.id.ivMeInviteCouple));
        // The partner name comes from the partner the login stored, which is B's name as set at
        // registration.
        assertEquals("小北", text(tab, R.id.tvMeCoupleName));
    }

    @Test
    public void meTabWithoutCoupleShowsTheInvite() throws Exception {
        // register signs in a user with no partner and makes no login call, so the partner stays
        // null.
        register("独自");
        View tab = showMeTab().getView();
        assertTrue(shown(tab, R.id.ivMeInviteCouple));
        assertFalse(shown(tab, R.id.rlMeOurInfo));
    }

    @Test
    public void vipDisplayRuleNotVipExpiringPermanent() throws Exception {
        User me = pairedCouple()[0];
        MeFragment tab = showMeTab();
        // The setVip values -1, 30 and 36500 walk the display from not VIP, through ordinary VIP
        // with a yyyy-MM-dd expiry, to permanent; each is read only after reloadVip.
        BackendServer.setVip(me.getId(), -1);
        reloadVip(tab);
        assertTrue(shown(tab.getView(), R.id.rlNotVip));
        // UserSession.isVip follows each reload too, not only the panels.
        assertFalse(UserSession.isVip());

        BackendServer.setVip(me.getId(), 30);
        reloadVip(tab);
        assertTrue(shown(tab.getView(), R.id.rlOrdinaryVip));
        assertFalse(shown(tab.getView(), R.id.rlNotVip));
        assertTrue(text(tab.getView(), R.id.tvMeExpire).matches("\\d{4}-\\d{2}-\\d{2}"));
        assertTrue(UserSession.isVip());

        BackendServer.setVip(me.getId(), 36500);
        reloadVip(tab);
        assertTrue(shown(tab.getView(), R.id.rlPermanentVip));
        assertFalse(shown(tab.getView(), R.id.rlOrdinaryVip));
    }

    @Test
    public void meTabOpensEachLink() throws Exception {
        pairedCouple();
        MeFragment tab = showMeTab();
        FragmentActivity host = tab.getActivity();
        // links and screens are parallel arrays: the i-th view must start the i-th activity, so
        // keep both in the same order and length when adding one.
        int[] links = {R.id.tvMeOpenVip, R.id.rlMeGold, R.id.rlMeMoney, R.id.rlAlbum, R.id.rlLove, R.id.rlMeFir,
                R.id.tvMeSign, R.id.rlGift};
        Class<?>[] screens = {VipActivity.class, CoinActivity.class, UserMoneyActivity.class, MatchWifeListActivity.class,
                MatchLetterListActivity.class, WishMainActivity.class, SignActivity.class, FriendInvitationActivity.class};
        for (int i = 0; i < links.length; i++) {
            tab.getView().findViewById(links[i]).performClick();
            // settle lets the click's debounce post run; getNextStartedActivity then consumes the
            // launch, so each round sees only its own intent.
            settle();
            Intent started = shadowOf(host).getNextStartedActivity();
            assertNotNull(started);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void buyingVipEndsUnpaidAndStaysNotVip() throws Exception {
        pairedCouple();
        VipBuyActivity buy = Robolectric.buildActivity(VipBuyActivity.class).setup().get();
        RecyclerView rv = buy.findViewById(R.id.rv);
        // The plan list must load from the backend before the pay buttons are tried.
        await(() -> rv.getAdapter().getItemCount() > 0);
        assertTrue(rv.getAdapter().getItemCount() > 0);
        buy.findViewById(R.id.btnAliPay).performClick();
        // Only the prefix of the Alipay toast is checked; the rest of its text is not asserted.
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("支付未完成"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付未完成"));
        buy.findViewById(R.id.btnWeChatPay).performClick();
        // The WeChat attempt ends with one fixed message, matched in full.
        await(() -> "支付未完成：没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付未完成：没有安装微信", ShadowToast.getTextOfLatestToast());
        Vip vip = api().myPageGet().execute().body().getData().getVip();
        // Either no VIP record, or one whose expiry has already passed, counts as not VIP.
        assertTrue(vip == null || TimeUtils.toMillis(vip.getExpireAt()) < System.currentTimeMillis());
        assertFalse(UserSession.isVip());

        // A freshly built me tab confirms the display agrees with the backend after both attempts.
        View tab = showMeTab().getView();
        assertTrue(shown(tab, R.id.rlNotVip));
    }

    @Test
    public void signTodayOnceThenRefused() throws Exception {
        pairedCouple();
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        // Waits out the first load so the state label shows today's status before tapping.
        await(() -> !((SwipeRefreshLayout) sign.findViewById(R.id.srl)).isRefreshing());
        assertEquals(sign.getString(R.string.sign_today), text(sign.getWindow().getDecorView(), R.id.tvState));
        // The first tap signs in: the label switches to sign_already and a success toast appears.
        sign.findViewById(R.id.cvState).performClick();
        await(() -> sign.getString(R.string.sign_already).equals(text(sign.getWindow().getDecorView(), R.id.tvState)));
        assertEquals(sign.getString(R.string.sign_already), text(sign.getWindow().getDecorView(), R.id.tvState));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("签到成功"));

        // A second tap on the same day is refused with a toast, and the backend's list for the
        // current year and month holds exactly one sign; Calendar months are 0-based, hence the +
        // 1.
        sign.findViewById(R.id.cvState).performClick();
        await(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        Calendar today = Calendar.getInstance();
        assertEquals(1, api().moreSignListGet(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1)
                .execute().body().getData().getSignList().size());
    }

    private static WishInputActivity fillWish(String content) throws InterruptedException {
        WishInputActivity wish = Robolectric.buildActivity(WishInputActivity.class).setup().get();
        // settle lets the screen finish its startup work before the fields are filled.
        settle();
        ((EditText) wish.findViewById(R.id.edWish)).setText(content);
        ((EditText) wish.findViewById(R.id.et_create_name)).setText("阿南");
        ((EditText) wish.findViewById(R.id.et_invate_name)).setText("小北");
        return wish;
    }

    @Test
    public void wishWithEmptyTextIsRefused() throws Exception {
        pairedCouple();
        WishInputActivity wish = fillWish("");
        // An empty wish is refused by a toast on the spot, which is why no await precedes the
        // assertion.
        wish.findViewById(R.id.tv_right).performClick();
        assertEquals("您还没有输入您的愿望哦~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wishWithoutChanceOrCoinsLeadsToTheCoinShop() throws Exception {
        pairedCouple();
        WishInputActivity wish = fillWish("一起去看海");
        wish.findViewById(R.id.tv_right).performClick();
        // With no VIP chance and zero coins, the dialog's right button reads go_to_buy and leads
        // to CoinBuyActivity.
        await(() -> dialogView(wish, R.id.tv_right_btn) != null);
        TextView right = (TextView) dialogView(wish, R.id.tv_right_btn);
        assertEquals(wish.getString(R.string.go_to_buy), right.getText().toString());
        right.performClick();
        Intent started = shadowOf(wish).getNextStartedActivity();
        assertEquals(CoinBuyActivity.class.getName(), started.getComponent().getClassName());
        // the backend refuses a short balance too
        Wish sent = new Wish();
        sent.setContent("一起去看海");
        // Calling the API directly shows the backend refuses the same wish by itself, not only the
        // screen.
        assertEquals("金币不足", api().wish(sent).execute().body().getMessage());
    }

    @Test
    public void wishPaidWithCoinsThenWithTheVipChance() throws Exception {
        User me = pairedCouple()[0];
        for (int i = 0; i < 4; i++) post("more/coin", "{\"kind\":200}", me); // four ads' rewards: 20 coins
        WishInputActivity wish = fillWish("一起去看海");
        wish.findViewById(R.id.tv_right).performClick();
        await(() -> dialogView(wish, R.id.tv_right_btn) != null);
        // With coins, the dialog asks to spend them; confirming finishes the screen and leaves a
        // balance of 0, so the wish cost exactly the 20 coins earned.
        assertTrue(((TextView) dialogView(wish, R.id.tv_title)).getText().toString().startsWith("需消耗"));
        dialogView(wish, R.id.tv_right_btn).performClick();
        await(wish::isFinishing);
        assertEquals("许愿完成", ShadowToast.getTextOfLatestToast());
        assertEquals(0, api().myPageGet().execute().body().getData().getCoin().getCount());

        // Once VIP, the dialog offers the member's monthly chance; the balance is already 0, so
        // this wish cannot have been paid in coins.
        BackendServer.setVip(me.getId(), 30);
        WishInputActivity free = fillWish("一起看日出");
        free.findViewById(R.id.tv_right).performClick();
        await(() -> dialogView(free, R.id.tv_right_btn) != null);
        assertTrue(((TextView) dialogView(free, R.id.tv_title)).getText().toString().contains("会员用户每月享有"));
        dialogView(free, R.id.tv_right_btn).performClick();
        await(free::isFinishing);
        assertEquals("许愿完成", ShadowToast.getTextOfLatestToast());
        // Both wishes are listed: one paid in coins, one with the chance.
        assertEquals(2, api().moreWishListGet(0).execute().body().getData().getWishList().size());
    }

    @Test
    public void aPeriodsWorksListAndALikeCountsOnce() throws Exception {
        User[] couple = pairedCouple();
        // B submits a work of kind 100 for period 1 through the raw post with B's token, while A
        // stays signed in.
        post("more/match/work", "{\"kind\":100,\"matchPeriodId\":1,\"contentImage\":\"\"}", couple[1]);
        MatchWifeListActivity list = Robolectric.buildActivity(MatchWifeListActivity.class,
                intent(MatchWifeListActivity.class).putExtra("mpid", 1L)).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        await(() -> rv.getAdapter() != null && ((MatchWifeAdapter) rv.getAdapter()).getData().size() > 0);
        MatchWifeAdapter adapter = (MatchWifeAdapter) rv.getAdapter();
        assertEquals(1, adapter.getData().size());
        // togglePoint with true twice must not double count: both the adapter's item and the
        // backend report one point.
        adapter.togglePoint(0, true);
        settle();
        adapter.togglePoint(0, true);
        settle();
        MatchWork work = adapter.getItem(0);
        assertEquals(1, work.getPointCount());
        // Reads the couple's works of kind 100, as posted; its first entry is B's work.
        assertEquals(1, api().moreMatchWorkOurListGet(100, 0).execute().body().getData().getMatchWorkList().get(0).getPointCount());

        // ten digits fit the coin field but no int: nothing is tipped
        adapter.showCoinInputDialog(0);
        // showCoinInputDialog opens a MaterialDialog, so the latest dialog is that input.
        MaterialDialog tip = (MaterialDialog) ShadowDialog.getLatestDialog();
        tip.getInputEditText().setText("9999999999");
        tip.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        assertEquals(0, work.getCoinCount());
    }

    @Test
    public void rewardVideoNeverPaysByItself() throws Exception {
        pairedCouple();
        CoinActivity coin = Robolectric.buildActivity(CoinActivity.class).setup().get();
        settle();
        // Tapping the ad entry must not credit coins; the reward is paid only by an explicit post
        // to more/coin, which this test never makes.
        coin.findViewById(R.id.tvCoinAd).performClick();
        settle();
        Coin balance = api().myPageGet().execute().body().getData().getCoin();
        assertEquals(0, balance.getCount());
    }

    @Test
    public void signChallengeSendsToJoiningAndJoiningIsUnpaid() throws Exception {
        pairedCouple();
        VipChallengeActivity challenge = Robolectric.buildActivity(VipChallengeActivity.class).setup().get();
        // A non-VIP user without a bought chance is sent straight to SignChallengerActivity, and
        // the challenge screen finishes.
        await(challenge::isFinishing);
        assertTrue(challenge.isFinishing());
        assertFalse(UserSession.isBuyChance());
        Intent started = shadowOf(challenge).getNextStartedActivity();
        assertEquals(SignChallengerActivity.class.getName(), started.getComponent().getClassName());

        SignChallengerActivity join = Robolectric.buildActivity(SignChallengerActivity.class).setup().get();
        android.widget.ListView goods = join.findViewById(R.id.lvGoods);
        // The goods list must load from the backend before paying.
        await(() -> goods.getAdapter() != null && goods.getAdapter().getCount() > 0);
        assertTrue(goods.getAdapter().getCount() > 0);
        join.findViewById(R.id.btnAliPay).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("支付未完成"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付未完成"));
        // The backend's calendar reply also reports no bought chance after the unpaid attempt.
        assertFalse(api().signChallengeCalendar("index", 2026, 1).execute().body().getData().isBuyChance());
    }

    @Test
    public void makeUpNeedsACardFromAWatchedAd() throws Exception {
        pairedCouple();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Builds the missed day from JSON with yesterday's year, 1-based month and day; on the 1st
        // of a month Calendar.add rolls yesterday back into the previous month, and the year too
        // in January.
        com.solnelia.lovenote.model.entity.NeedFillCheckSignLogList missed = new com.google.gson.Gson().fromJson(
                "{\"year\":" + yesterday.get(Calendar.YEAR) + ",\"month\":" + (yesterday.get(Calendar.MONTH) + 1)
                        + ",\"day\":" + yesterday.get(Calendar.DAY_OF_MONTH) + "}",
                com.solnelia.lovenote.model.entity.NeedFillCheckSignLogList.class);
        java.util.ArrayList<com.solnelia.lovenote.model.entity.NeedFillCheckSignLogList> needFill = new java.util.ArrayList<>();
        needFill.add(missed);
        // No sign logs and one day needing a fill, so the make-up list has exactly one row.
        Intent open = intent(GoReapplyActivity.class).putExtra("year", yesterday.get(Calendar.YEAR))
                .putExtra("month", yesterday.get(Calendar.MONTH) + 1)
                .putParcelableArrayListExtra("signLogs", new java.util.ArrayList<com.solnelia.lovenote.model.entity.SignLogList>())
                .putParcelableArrayListExtra("needFillLogs", needFill);
        GoReapplyActivity reapply = Robolectric.buildActivity(GoReapplyActivity.class, open).setup().get();
        android.widget.ListView days = reapply.findViewById(R.id.lvReapply);
        assertEquals(1, days.getAdapter().getCount());
        // Clicking the row asks to watch an ad; its right button starts the ad request.
        days.performItemClick(days.getChildAt(0), 0, 0);
        await(() -> dialogView(reapply, R.id.ad_tips_right_bt) != null);
        dialogView(reapply, R.id.ad_tips_right_bt).performClick();
        settle();
        // the ad stand-in answers no fill: no card, no make-up
        assertEquals(1, days.getAdapter().getCount());
        com.solnelia.lovenote.model.entity.Reissue reissue = new com.solnelia.lovenote.model.entity.Reissue();
        reissue.setFillCheckYear(missed.getYear());
        reissue.setFillCheckMonth(missed.getMonth());
        reissue.setFillCheckDay(missed.getDay());
        // Without a card the backend refuses the reissue with a nonzero code.
        assertTrue(api().moreSignReissue(reissue).execute().body().getCode() != 0);
        // an ad watched to the end there (coin kind 220) gives one card, which makes up one day
        Coin card = new Coin();
        card.setKind(220);
        assertEquals(0, api().moreCoinAdd(card).execute().body().getCode());
        assertEquals(0, api().moreSignReissue(reissue).execute().body().getCode());
        // The single card is used up by the first reissue, so a second one is refused again.
        assertTrue(api().moreSignReissue(reissue).execute().body().getCode() != 0);
    }

    @Test
    public void coinScreenShowsTheBalanceAndItsHistory() throws Exception {
        pairedCouple();
        // Signing in through the API first gives a positive balance and one history record before
        // the screen opens.
        assertEquals(0, api().moreSignAdd().execute().body().getCode());
        CoinActivity coin = Robolectric.buildActivity(CoinActivity.class).setup().get();
        RecyclerView rv = coin.findViewById(R.id.rv);
        await(() -> rv.getAdapter().getItemCount() > 0 && text(coin.getWindow().getDecorView(), R.id.tvCoinCount).length() > 0);
        int balance = api().myPageGet().execute().body().getData().getCoin().getCount();
        assertTrue(balance > 0);
        // Only the end of the label is compared, so any text before the number does not matter.
        assertTrue(text(coin.getWindow().getDecorView(), R.id.tvCoinCount).endsWith(String.valueOf(balance)));
        // The history holds exactly the one sign reward.
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
        coin.findViewById(R.id.tvCoinBuy).performClick();
        assertEquals(CoinBuyActivity.class.getName(), shadowOf(coin).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moneyAndGiftScreensListTheRecords() throws Exception {
        pairedCouple();
        UserMoneyActivity money = Robolectric.buildActivity(UserMoneyActivity.class).setup().get();
        await(() -> text(money.getWindow().getDecorView(), R.id.tvMoney).length() > 0);
        // Waits for the money label to fill, then expects a zero balance with two decimals.
        assertEquals("￥0.00", text(money.getWindow().getDecorView(), R.id.tvMoney));
        GiftDetailsActivity gifts = Robolectric.buildActivity(GiftDetailsActivity.class).setup().get();
        settle();
        // A missing adapter counts as zero records, so the check holds whether or not the list was
        // ever bound.
        assertEquals(0, ((RecyclerView) gifts.findViewById(R.id.rv)).getAdapter() == null ? 0
                : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) gifts.findViewById(R.id.rv)).getAdapter()).getData().size());
    }

    @Test
    public void invitationSharesTheTextWithTheCode() throws Exception {
        User me = pairedCouple()[0];
        FriendInvitationActivity invite = Robolectric.buildActivity(FriendInvitationActivity.class).setup().get();
        View root = invite.getWindow().getDecorView();
        // The invite code is the user's id as a string, and the share text embeds it.
        assertEquals(String.valueOf(me.getId()), text(root, R.id.tvInviteCode));
        assertTrue(text(root, R.id.tvInviteText).contains(String.valueOf(me.getId())));
        invite.findViewById(R.id.btnShareWeChat).performClick();
        settle();
        // Sharing to WeChat ends in the share_fail toast.
        assertEquals(invite.getString(R.string.share_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void broadcastShowsItsContent() {
        com.solnelia.lovenote.model.entity.Broadcast broadcast = new com.solnelia.lovenote.model.entity.Broadcast();
        broadcast.setTitle("新功能上线");
        broadcast.setContentText("签到挑战开始啦");
        // The broadcast arrives as an intent extra, and its contentText, not its title, fills
        // tvContent.
        BroadcastActivity screen = Robolectric.buildActivity(BroadcastActivity.class,
                intent(BroadcastActivity.class).putExtra("broadcast", broadcast)).setup().get();
        assertEquals("签到挑战开始啦", text(screen.getWindow().getDecorView(), R.id.tvContent));
    }

    @Test
    public void contestScreensListThePeriodsAndOpenOne() throws Exception {
        pairedCouple();
        MatchWifeActivity wife = Robolectric.buildActivity(MatchWifeActivity.class).setup().get();
        androidx.viewpager.widget.ViewPager pager = wife.findViewById(R.id.vpFragment);
        assertEquals(2, pager.getAdapter().getCount());
        // findViewById on the pager returns the first rv among its pages' views.
        RecyclerView periods = pager.findViewById(R.id.rv);
        await(() -> periods.getAdapter() != null && periods.getAdapter().getItemCount() > 0
                && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) periods.getAdapter()).getData().size() > 0);
        ((com.solnelia.lovenote.controller.adapter.more.MatchPeriodAdapter) periods.getAdapter()).openPeriod(0);
        assertEquals(MatchWifeListActivity.class.getName(), shadowOf(wife).getNextStartedActivity().getComponent().getClassName());

        MatchLetterActivity letter = Robolectric.buildActivity(MatchLetterActivity.class).setup().get();
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) letter.findViewById(R.id.vpFragment)).getAdapter().getCount());
    }

    /**
     * Depth-first, in child order: returns the view itself if it matches, else its first matching
     * descendant, or null if none.
     */
    private static View firstOfType(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = firstOfType(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void moreTabBannerShowsTheBroadcastsAndOpensTheChallenge() throws Exception {
        pairedCouple();
        // Hosts MoreFragment in the same way as the me tab and waits out its first load before
        // reading the banner.
        FragmentActivity host = Robolectric.buildActivity(GiftDetailsActivity.class).setup().get();
        com.solnelia.lovenote.controller.fragment.main.MoreFragment more =
                com.solnelia.lovenote.controller.fragment.main.MoreFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, more).commitNow();
        await(() -> !((SwipeRefreshLayout) more.getView().findViewById(R.id.srl)).isRefreshing());
        View banner = more.getView().findViewById(R.id.bb);
        androidx.viewpager.widget.ViewPager pages = (androidx.viewpager.widget.ViewPager) firstOfType(banner, androidx.viewpager.widget.ViewPager.class);
        // The banner's pager holds two pages, one for each broadcast.
        assertEquals(2, pages.getAdapter().getCount());
        // the first broadcast is the sign challenge: a non-VIP user is sent to joining it
        firstOfType(pages, com.solnelia.lovenote.view.FrescoView.class).performClick();
        assertEquals(SignChallengerActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
