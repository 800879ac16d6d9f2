/*
 * Exercises the couple features under Robolectric against BackendServer: pairing and breaking up,
 * places and weather, wallpapers, anniversaries, the constellation dialog and the map screens.
 * Helpers register users and write state straight to the backend. Tests then build screens, click
 * and wait with await until the asynchronous result reaches the UI. The app acts as whoever
 * UserSession holds, so tests switch users by setting the session, and signIn also reloads the
 * couple and partner. pairingStateRules checks CoupleUtils on hand-made Couple objects and uses no
 * backend.
 */
package com.solnelia.lovenote.controller.activity.couple;

import static com.solnelia.lovenote.BackendTestSupport.await;
import static com.solnelia.lovenote.BackendTestSupport.api;
import com.solnelia.lovenote.BackendTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelia.base.system.LocationInfo;
import com.solnelia.base.system.PermissionUtils;
import com.solnelia.host.backend.BackendServer;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.ad.BitmapUtils;
import com.solnelia.lovenote.controller.activity.common.MapSelectActivity;
import com.solnelia.lovenote.controller.activity.common.BigImageActivity;
import com.solnelia.lovenote.controller.activity.common.MapShowActivity;
import com.solnelia.lovenote.controller.fragment.couple.WallPaperCustomizeFragment;
import com.solnelia.lovenote.controller.fragment.main.CoupleFragment;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Couple;
import com.solnelia.lovenote.model.entity.CoupleState;
import com.solnelia.lovenote.model.entity.Limit;
import com.solnelia.lovenote.model.entity.Place;
import com.solnelia.lovenote.model.entity.Souvenirs;
import com.solnelia.lovenote.model.entity.SystemWallPaper;
import com.solnelia.lovenote.model.entity.User;
import com.solnelia.lovenote.model.entity.WallPaper;
import com.solnelia.lovenote.view.WallPaperPager;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

/**
 * The couple tab and the screens it opens, on the backend replacement with two registered users.
 */
@RunWith(RobolectricTestRunner.class)
public class CoupleAreaTest {

    /**
     * Gives each registration in this class its own phone, 13700000001 for the first call and
     * 13700000002 for the second. Nothing else varies the number, so the sequence starts over in a
     * new process.
     */
    private static int phoneSerial = 0;

    @Before
    public void pointAppAtBackend() throws Exception {
                // Before each test the app is aimed at BackendServer, and the user, partner, VIP
                // and wallpaper held in UserSession are cleared. A screen therefore cannot show
                // another test's session. The couple and the limit are set by the helpers that
                // need them.
                BackendTestSupport.pointAppAtBackend();
        UserSession.setMe(null);
        UserSession.setPartner(null);
        UserSession.setVip(null);
        UserSession.setWallPaper(null);
    }


    /**
     * A new account with a name and a birthday (for the constellation), signed in. Its session's
     * VIP record (the free wallpaper count for a non-VIP user) is stored as login stores it.
     */
    private static User register(String name) throws Exception {
        // The session is set right after registration, so the profile update below and the later
        // api() calls go out as this user.
        String phone = "1370000" + String.format("%04d", ++phoneSerial);
        api().userSmsSend(phone).execute();
        Result result = api().userRegister(phone, "secret", BackendServer.smsCode(phone)).execute().body();
        User me = result.getData().getUser();
        UserSession.setMe(me);
        UserSession.setVip(result.getData().getVip());
        UserSession.setLimit(result.getData().getLimit());
        me.setName(name);
        me.setBirthday(946656000L); // 2000-01-01
        // Sends the name and the birthday to the backend. The local object already carries them,
        // and it is what the caller gets back.
        api().userInfoModify(me).execute();
        return me;
    }

    /**
     * Switches the session to the user and loads the couple home as that user. It stores the
     * couple and the partner (ta), so screens show this user's side.
     */
    private static void signIn(User user) throws Exception {
        UserSession.setMe(user);
        Result home = api().coupleHomeGet().execute().body();
        UserSession.setCouple(home.getData().getCouple());
        UserSession.setPartner(home.getData().getTa());
    }

    /**
     * A invites B and B accepts, through the backend; A is signed in afterwards.
     */
    private static User[] pairedCouple() throws Exception {
        // Registration leaves the last user signed in, so registering b first makes a the one who
        // invites b's phone. As b, the couple is updated to 520, the state the accept button
        // produces in the pairing test. A code of 0 is success. The result is {a, b}.
        User b = register("小北");
        User a = register("阿南");
        assertEquals(0, api().coupleInvite(b.getPhone()).execute().body().getCode());
        UserSession.setMe(b);
        assertEquals(0, api().coupleStateUpdate(520).execute().body().getCode());
        signIn(a);
        return new User[]{a, b};
    }

    private static void pushPlace(String city, String cityId, double lon, double lat) throws Exception {
        // Pushes a place for whoever is signed in. The address is the city name plus 市中心, which
        // the tab test reads back.
        Place place = new Place();
        place.setCity(city);
        place.setCityId(cityId);
        place.setAddress(city + "市中心");
        place.setLongitude(lon);
        place.setLatitude(lat);
        assertEquals(0, api().couplePlacePush(place).execute().body().getCode());
    }

    /**
     * The pairing screen once its own load of the couple has come back, so that a click's reply
     * can't be overtaken by it.
     */
    private static CouplePairActivity pairScreen() throws Exception {
        CouplePairActivity pair = Robolectric.buildActivity(CouplePairActivity.class).setup().get();
        // Reads ApiClient's private static retrofit field by reflection to reach the OkHttp client
        // the app uses. It then waits until that client's dispatcher runs no calls, which means
        // the screen's own loads have returned. The cast assumes the call factory is an
        // OkHttpClient.
        Field field = ApiClient.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) ((retrofit2.Retrofit) field.get(null)).callFactory();
        await(() -> client.dispatcher().runningCallsCount() == 0);
        return pair;
    }


    /**
     * The couple tab in a host screen, as the home screen's pager would show it.
     */
    private static CoupleFragment showCoupleTab() throws InterruptedException {
        // CoupleInfoActivity serves only as a host. commitNow attaches the fragment synchronously
        // so getView is usable at once. The wait ends when the swipe-refresh indicator stops,
        // after the tab's load has been applied.
        Activity host = Robolectric.buildActivity(CoupleInfoActivity.class).setup().get();
        CoupleFragment fragment = CoupleFragment.newInstance();
        ((CoupleInfoActivity) host).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        await(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) fragment.getView().findViewById(R.id.srl)).isRefreshing());
        return fragment;
    }

    /**
     * Text of the TextView with this id under root. The cast throws if the id belongs to another
     * view type.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void invitedPartnerAcceptsAndBothSeeEachOther() throws Exception {
        User b = register("小北");
        User a = register("阿南");

        // a was registered last, so a is signed in with no couple. The invite button shows once
        // the screen's load has been applied.
        CouplePairActivity pairA = pairScreen();
        await(() -> pairA.findViewById(R.id.btnInvite).getVisibility() == View.VISIBLE);
        ((EditText) pairA.findViewById(R.id.etPhone)).setText(b.getPhone());
        pairA.findViewById(R.id.btnInvite).performClick();
        // The invite reply puts the session's couple in state 110. An invited but not yet accepted
        // couple still counts as invalid.
        await(() -> UserSession.getCouple().getState() != null);
        assertEquals(110, UserSession.getCouple().getState().getState());
        assertTrue(CoupleUtils.isStateInvalid(UserSession.getCouple()));

        // As b, the same screen offers accept and names the inviter in its state line. Accepting
        // moves the couple to 520, which is valid.
        UserSession.setMe(b);
        CouplePairActivity pairB = pairScreen();
        await(() -> pairB.findViewById(R.id.btnAccept).getVisibility() == View.VISIBLE);
        assertTrue(text(pairB.getWindow().getDecorView(), R.id.tvState).contains("阿南"));
        pairB.findViewById(R.id.btnAccept).performClick();
        await(() -> UserSession.getCouple().getState().getState() == 520);
        assertFalse(CoupleUtils.isStateInvalid(UserSession.getCouple()));

        // Each side's tab names its own user first. It counts 0 days because the pairing happened
        // moments ago, and the pair button is hidden once paired.
        View tabB = showCoupleTab().getView();
        assertEquals("小北 和 阿南 在一起 0 天", text(tabB, R.id.tvTogether));
        assertEquals(View.GONE, tabB.findViewById(R.id.btnPair).getVisibility());

        UserSession.setMe(a);
        View tabA = showCoupleTab().getView();
        assertEquals("阿南 和 小北 在一起 0 天", text(tabA, R.id.tvTogether));
    }

    @Test
    public void inviteToUnknownPhoneShowsTheBackendsError() throws Exception {
        register("独自");
        // The expected text comes from the same failing invite made directly, so the test follows
        // the backend's wording. The session couple stays invalid because nothing was paired.
        String expected = api().coupleInvite("10000000000").execute().body().getMessage();

        CouplePairActivity pair = pairScreen();
        await(() -> pair.findViewById(R.id.btnInvite).getVisibility() == View.VISIBLE);
        ((EditText) pair.findViewById(R.id.etPhone)).setText("10000000000");
        pair.findViewById(R.id.btnInvite).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        assertTrue(CoupleUtils.isInvalidCouple(UserSession.getCouple()));
    }

    @Test
    public void breakUpCountsDownAndCanBeTakenBack() throws Exception {
        pairedCouple();
        CouplePairActivity pair = pairScreen();
        await(() -> pair.findViewById(R.id.btnBreak).getVisibility() == View.VISIBLE);
        // Breaking moves the couple to 210 and starts the countdown. The wait covers both the
        // session state and the restore button, so neither is checked before it changes.
        pair.findViewById(R.id.btnBreak).performClick();
        await(() -> UserSession.getCouple().getState().getState() == 210
                && pair.findViewById(R.id.btnRestore).getVisibility() == View.VISIBLE);
        assertTrue(CoupleUtils.isInBreakCountdown(UserSession.getCouple()));
        assertEquals(View.VISIBLE, pair.findViewById(R.id.btnRestore).getVisibility());

        // Restoring returns the couple to 520 and brings the break button back.
        pair.findViewById(R.id.btnRestore).performClick();
        await(() -> UserSession.getCouple().getState().getState() == 520
                && pair.findViewById(R.id.btnBreak).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, pair.findViewById(R.id.btnBreak).getVisibility());
    }

    @Test
    public void coupleInfoListsTheStateHistory() throws Exception {
        pairedCouple();
        CoupleInfoActivity info = Robolectric.buildActivity(CoupleInfoActivity.class).setup().get();
        RecyclerView rv = info.findViewById(R.id.rv);
        // The history has two rows, from the invite and the acceptance that pairedCouple made. The
        // info line starts with the signed-in user a, then b.
        await(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() > 1);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        assertEquals(2, adapter.getData().size());
        assertTrue(text(info.getWindow().getDecorView(), R.id.tvInfo).startsWith("阿南 和 小北"));
    }

    @Test
    public void recommendedWallpapersComeFromTheBackend() throws Exception {
        pairedCouple();
        CoupleWallPaperActivity screen = Robolectric.buildActivity(CoupleWallPaperActivity.class).setup().get();
        // The screen creates the recommend fragment itself, so the lambda scans the fragment
        // manager on every pass. The one-slot array hands the found list back out of the lambda.
        // The backend offers four recommended wallpapers.
        RecyclerView[] rv = new RecyclerView[1];
        await(() -> {
            for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.solnelia.lovenote.controller.fragment.couple.WallPaperRecommendFragment && f.getView() != null) {
                    rv[0] = f.getView().findViewById(R.id.rv);
                }
            }
            return rv[0] != null && ((BaseQuickAdapter<?, ?>) rv[0].getAdapter()).getData().size() > 0;
        });
        assertEquals(4, ((BaseQuickAdapter<?, ?>) rv[0].getAdapter()).getData().size());
    }

    @Test
    public void pairingStateRules() {
        // No backend here: the session limit sets the break countdown to 86400 seconds, and every
        // couple is built by hand.
        Limit limit = new Limit();
        limit.setCoupleBreakSec(86400);
        UserSession.setLimit(limit);
        long now = System.currentTimeMillis() / 1000;
        // States 0, 110, 120 and 220 are invalid whatever their time.
        for (int state : new int[]{0, 110, 120, 220}) {
            assertTrue(CoupleUtils.isStateInvalid(couple(state, now)));
        }
        assertFalse(CoupleUtils.isStateInvalid(couple(520, now)));
        // A break made 3600 seconds ago has 82800 of its 86400 seconds left, so the couple is
        // still valid and in countdown. A break made 86401 seconds ago has run out: the countdown
        // reads -1 and the couple is invalid.
        assertFalse(CoupleUtils.isStateInvalid(couple(210, now - 3600)));
        assertTrue(CoupleUtils.isInBreakCountdown(couple(210, now - 3600)));
        assertTrue(CoupleUtils.isStateInvalid(couple(210, now - 86400 - 1)));
        assertEquals(-1, CoupleUtils.getBreakCountdown(couple(210, now - 86400 - 1)));
        Couple unpaired = couple(520, now);
        // An invitee id of 0 makes even a 520 couple invalid.
        unpaired.setInviteeId(0);
        assertTrue(CoupleUtils.isStateInvalid(unpaired));
    }

    private static Couple couple(int stateCode, long stateAt) {
        Couple couple = new Couple();
        // Creator 2 and invitee 3 are nonzero, so only the state and its time decide the rules
        // above, unless a test clears the invitee.
        couple.setId(1);
        couple.setCreatorId(2);
        couple.setInviteeId(3);
        CoupleState state = new CoupleState();
        state.setState(stateCode);
        state.setCreateAt(stateAt);
        couple.setState(state);
        return couple;
    }

    @Test
    public void placesDistanceAndBothWeathers() throws Exception {
        User[] couple = pairedCouple();
        // b pushes Shanghai first. Then a is signed in again, which reloads the couple and
        // partner, and pushes Beijing, so a's side is Beijing.
        UserSession.setMe(couple[1]);
        pushPlace("上海", "310100", 121.47, 31.23);
        signIn(couple[0]);
        pushPlace("北京", "110100", 116.40, 39.90);

        View tab = showCoupleTab().getView();
        // The left side is the signed-in user's city and the right side the partner's. The
        // distance between the two pushed coordinates is shown in km.
        assertTrue(text(tab, R.id.tvDistance).endsWith("km"));
        assertTrue(text(tab, R.id.tvWeatherLeft).startsWith("北京"));
        assertTrue(text(tab, R.id.tvWeatherRight).startsWith("上海"));
        assertEquals("北京市中心", text(tab, R.id.tvPlaceLeft));

        // The weather screen names both cities and lists three rows.
        CoupleWeatherActivity weather = Robolectric.buildActivity(CoupleWeatherActivity.class).setup().get();
        RecyclerView rv = weather.findViewById(R.id.rv);
        await(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() > 0);
        assertEquals("北京", text(weather.getWindow().getDecorView(), R.id.tvShowLeft));
        assertEquals("上海", text(weather.getWindow().getDecorView(), R.id.tvShowRight));
        assertEquals(3, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());

        // started without places, the place screen loads them
        CouplePlaceActivity place = Robolectric.buildActivity(CouplePlaceActivity.class).setup().get();
        await(() -> text(place.getWindow().getDecorView(), R.id.tvAddressTa).length() > 0);
        assertTrue(text(place.getWindow().getDecorView(), R.id.tvAddressTa).startsWith("上海"));

        // Opened with isMe, the history for a holds a's single pushed place.
        Intent more = new Intent(RuntimeEnvironment.getApplication(), CoupleMoreActivity.class)
                .putExtra("userId", couple[0].getId()).putExtra("isMe", true);
        CoupleMoreActivity history = Robolectric.buildActivity(CoupleMoreActivity.class, more).setup().get();
        RecyclerView historyRv = history.findViewById(R.id.rv);
        await(() -> ((BaseQuickAdapter<?, ?>) historyRv.getAdapter()).getData().size() > 0);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) historyRv.getAdapter()).getData().size());
    }

    @Test
    public void placeScreenWithOnlyThePartnersPlaceOpensOnlyTheirHistory() throws Exception {
        User[] couple = pairedCouple();
        UserSession.setMe(couple[1]);
        pushPlace("上海", "310100", 121.47, 31.23);
        signIn(couple[0]);

        CouplePlaceActivity place = Robolectric.buildActivity(CouplePlaceActivity.class).setup().get();
        await(() -> text(place.getWindow().getDecorView(), R.id.tvAddressTa).length() > 0);
        // Only the partner has a place, so tapping my history starts nothing. Tapping the
        // partner's history opens CoupleMoreActivity.
        place.findViewById(R.id.tvMoreMe).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(place).getNextStartedActivity());
        place.findViewById(R.id.tvMoreTa).performClick();
        assertEquals(CoupleMoreActivity.class.getName(),
                shadowOf(place).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void placeHistoryAsksForAFailedPageAgain() throws Exception {
        User[] couple = pairedCouple();
        // With 21 places the history needs a second page. The first page holds 20, and the 21st
        // comes only from the next load.
        for (int i = 0; i < 21; i++) pushPlace("北京", "110100", 116.40, 39.90);
        Intent more = new Intent(RuntimeEnvironment.getApplication(), CoupleMoreActivity.class)
                .putExtra("userId", couple[0].getId()).putExtra("isMe", true);
        CoupleMoreActivity history = Robolectric.buildActivity(CoupleMoreActivity.class, more).setup().get();
        RecyclerView rv = history.findViewById(R.id.rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        await(() -> adapter.getData().size() == 20);

        // the network is gone while the next page loads, then back for the retry
        ApplicationInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo;
        // The metadata entry named by BitmapUtils.getApiBaseUrl is pointed at port 1 on localhost,
        // where nothing listens. The load-more request that scrolling to the end triggers then
        // fails, and the second of looper time lets that failure land.
        info.metaData.putString(BitmapUtils.getApiBaseUrl(), "http://127.0.0.1:1/");
        rv.scrollToPosition(adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The backend address is restored before the retry.
        BackendTestSupport.pointAppAtBackend();
        // a tap on the failed load-more row asks again
        await(() -> {
            // The last adapter position, one past the 20 data rows, is the load-more row. Each
            // pass scrolls it into view, taps it if it is bound and idles, until the missing place
            // arrives.
            rv.scrollToPosition(adapter.getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(adapter.getItemCount() - 1);
            if (row != null) row.itemView.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return adapter.getData().size() > 20;
        });
        assertEquals(21, adapter.getData().size());
    }

    @Test
    public void wallpaperAddedShowsOnTheCoupleTabAndNonVipPastTheCountGoesToVip() throws Exception {
        pairedCouple();
        // With no wallpaper yet, the tab shows the add prompt.
        View empty = showCoupleTab().getView();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tvAddWallPaper).getVisibility());

        // The VIP record stored at registration holds the number of wallpapers a non-VIP user may
        // add.
        int count = UserSession.getVip().getWallPaperCount();
        assertTrue("a non-VIP user may add some wallpapers", count > 0);
        WallPaper wallPaper = new WallPaper();
        wallPaper.setContentImageList(new ArrayList<>(Arrays.asList("files/wallpaper-dawn.png")));
        // After one image is saved, a fresh tab hides the prompt and its pager shows one page.
        assertEquals(0, api().coupleWallPaperUpdate(wallPaper).execute().body().getCode());
        View tab = showCoupleTab().getView();
        assertEquals(View.GONE, tab.findViewById(R.id.tvAddWallPaper).getVisibility());
        assertEquals(1, ((WallPaperPager) tab.findViewById(R.id.vpWallPaper)).getAdapter().getCount());

        CoupleWallPaperActivity screen = Robolectric.buildActivity(CoupleWallPaperActivity.class).setup().get();
        WallPaperCustomizeFragment customize = null;
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof WallPaperCustomizeFragment) customize = (WallPaperCustomizeFragment) f;
        }
        assertNotNull(customize);
        // The session wallpaper is replaced locally by exactly count images, which uses up the
        // allowance. The ADD input on the customize fragment then starts VipActivity instead of
        // adding an image.
        ArrayList<String> full = new ArrayList<>();
        for (int i = 0; i < count; i++) full.add("files/wallpaper-dawn.png");
        WallPaper atCount = new WallPaper();
        atCount.setContentImageList(full);
        UserSession.setWallPaper(atCount);
        customize.onTextInput("WallPaperAdapter.ADD", 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.solnelia.lovenote.controller.activity.more.VipActivity", next.getComponent().getClassName());
    }

    @Test
    public void coupleTabAsksForLocationThenReportsMyPlace() throws Exception {
        pairedCouple();
        // GPS is enabled with a last known fix, so the location lookup after the grant has a
        // position: longitude 116.40, latitude 39.90.
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(116.40);
        here.setLatitude(39.90);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        // Showing the tab makes its host request location permission. The grant is recorded in the
        // shadow application and then delivered to the host by hand as granted.
        Activity host = showCoupleTab().getActivity();
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        assertNotNull("the tab asks for location", asked);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.LOCATION);
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Polls the backend until my place is stored. An IO error counts as not yet, so polling
        // goes on.
        await(() -> {
            try {
                return api().coupleHomeGet().execute().body().getData().getMyPlace() != null;
            } catch (java.io.IOException e) {
                return false;
            }
        });
        Place mine = api().coupleHomeGet().execute().body().getData().getMyPlace();
        assertNotNull(mine);
        assertEquals(39.90, mine.getLatitude(), 1e-6);
    }

    @Test
    public void recommendedWallpaperSetShowsOnTheTabAndOwnOnesDeleteKeepingTheAddCell() throws Exception {
        // Two own images give the tab a two-page pager.
        pairedCouple();
        WallPaper own = new WallPaper();
        own.setContentImageList(new ArrayList<>(Arrays.asList("files/a.png", "files/b.png")));
        assertEquals(0, api().coupleWallPaperUpdate(own).execute().body().getCode());
        CoupleFragment tabFragment = showCoupleTab();
        View tab = tabFragment.getView();
        WallPaperPager pager = tab.findViewById(R.id.vpWallPaper);
        assertEquals(2, pager.getAdapter().getCount());

        // a recommended one set as the wallpaper is what the tab shows
        List<SystemWallPaper> system = api().coupleWallPaperGet("system").execute().body().getData().getSystemWallPaper();
        ArrayList<String> urls = new ArrayList<>();
        ArrayList<Integer> ids = new ArrayList<>();
        for (SystemWallPaper w : system) {
            urls.add(w.getContentImage());
            ids.add(w.getId());
        }
        // The recommended wallpapers come from the backend's system list, and their URLs and ids
        // are handed to BigImageActivity at index 1. Setting the wallpaper there must replace the
        // couple's wallpaper with that one image. The tab already shown picks this up as a single
        // page.
        BigImageActivity.goActivityByList(tabFragment.getActivity(), urls, 1, null, ids);
        Intent big = shadowOf(tabFragment.getActivity()).getNextStartedActivity();
        BigImageActivity image = Robolectric.buildActivity(BigImageActivity.class, big).setup().get();
        image.findViewById(R.id.tvSetWallPaper).performClick();
        await(() -> pager.getAdapter().getCount() == 1);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(Arrays.asList(urls.get(1)), api().coupleHomeGet().execute().body().getData().getWallPaper().getContentImageList());

        // own ones: viewing one keeps the add cell, deleting one keeps it too, and apply answers a message
        CoupleWallPaperActivity screen = Robolectric.buildActivity(CoupleWallPaperActivity.class).setup().get();
        RecyclerView[] rv = new RecyclerView[1];
        await(() -> {
            for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof WallPaperCustomizeFragment && f.getView() != null) rv[0] = f.getView().findViewById(R.id.rv);
            }
            // The customize grid holds the two own images plus the add cell, which is the empty
            // string seen below, hence three items.
            return rv[0] != null && rv[0].getAdapter().getItemCount() == 3 && rv[0].findViewHolderForAdapterPosition(0) != null;
        });
        BaseQuickAdapter<?, ?> grid = (BaseQuickAdapter<?, ?>) rv[0].getAdapter();
        // Tapping an image only views it, so the data still holds three items.
        rv[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(3, grid.getData().size());
        ((com.solnelia.lovenote.controller.adapter.couple.WallPaperAdapter) grid).showDeleteDialog(0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> grid.getData().size() == 2);
        assertEquals(Arrays.asList("files/b.png", ""), grid.getData());
        // The toast record is reset so the reply to apply is the toast that gets read. Applying
        // leaves the grid unchanged.
        ShadowToast.reset();
        screen.findViewById(R.id.rtv_apply_wallpaper).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
        assertEquals(2, grid.getData().size());
    }

    @Test
    public void anniversaryAddedShowsOnTheTimelineAndReloadsOn4216() throws Exception {
        pairedCouple();
        // A souvenir happening now is added directly, and the timeline loads it as its only row.
        Souvenirs souvenir = new Souvenirs();
        souvenir.setTitle("第一次约会");
        souvenir.setHappenAt(System.currentTimeMillis() / 1000);
        assertEquals(0, api().souvenirs(souvenir).execute().body().getCode());

        TimeLineListActivity timeline = Robolectric.buildActivity(TimeLineListActivity.class).setup().get();
        RecyclerView rv = timeline.findViewById(R.id.rv);
        await(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() > 0);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());

        // A second souvenir is added directly. Posting event 4216 makes the open timeline reload
        // and show both.
        souvenir.setTitle("第一次旅行");
        assertEquals(0, api().souvenirs(souvenir).execute().body().getCode());
        EventBus.postMessage(new EventBus.EventMessage<>(4216, true));
        await(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() > 1);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());

        // the couple tab's timeline link shows the same souvenirs in the dialog
        CoupleFragment tab = showCoupleTab();
        // The tab's love-home link opens a dialog, and its empty view is hidden because souvenirs
        // exist.
        tab.getView().findViewById(R.id.ll_love_home).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.cl_empty).getVisibility());
    }

    @Test
    public void constellationLinkShowsMySign() throws Exception {
        pairedCouple();
        CoupleFragment tab = showCoupleTab();
        // The birthday set at registration decides the sign, shown as 摩羯座 in the dialog.
        tab.getView().findViewById(R.id.ll_constellation).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals("摩羯座", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void mapShowsBothPlacesAndSwitches3D() throws Exception {
        Place mine = new Place();
        mine.setAddress("北京市中心");
        mine.setLongitude(116.40);
        mine.setLatitude(39.90);
        Activity from = Robolectric.buildActivity(CoupleInfoActivity.class).setup().get();
        // With my place only and no partner place, openBothPlaces still starts MapShowActivity.
        // Its map-change button sets the 3D label to 地图.
        MapShowActivity.openBothPlaces(from, mine, null);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(MapShowActivity.class.getName(), started.getComponent().getClassName());
        MapShowActivity map = Robolectric.buildActivity(MapShowActivity.class, started).setup().get();
        map.findViewById(R.id.map_change).performClick();
        assertEquals("地图", text(map.getWindow().getDecorView(), R.id.tv3D));
    }

    @Test
    public void placePickedOnTheMapIsPostedAs101() throws Exception {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(116.40);
        here.setLatitude(39.90);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // The one-slot array receives the place posted as event 101.
        LocationInfo[] picked = new LocationInfo[1];
        Observable<LocationInfo> subscription = EventBus.subscribe(101, (LocationInfo info) -> picked[0] = info);

        MapSelectActivity select = Robolectric.buildActivity(MapSelectActivity.class).setup().get();
        RecyclerView rv = select.findViewById(R.id.rv);
        // The select screen lists one place for the GPS fix.
        await(() -> rv.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() > 0);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
        // Confirming posts the picked place as event 101 and finishes the screen. The subscription
        // is then removed so its lambda does not outlive the test.
        shadowOf(select).clickMenuItem(R.id.menuConfirm);
        await(() -> picked[0] != null);
        EventBus.unsubscribe(101, subscription);

        assertNotNull(picked[0]);
        assertEquals(116.40, picked[0].getLongitude(), 1e-6);
        assertEquals(39.90, picked[0].getLatitude(), 1e-6);
        assertTrue(select.isFinishing());
    }
}
