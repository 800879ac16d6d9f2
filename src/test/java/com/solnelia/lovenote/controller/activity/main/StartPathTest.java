/*
 * Drives the app's start screens under Robolectric against the local backend: each test resets the
 * shared UserSession, optionally creates an account through the backend API, builds an activity,
 * lets the main looper run, and then checks which activity was started next and what the session
 * or views hold. Accounts come from registeredPhone, which numbers phones from a static counter so
 * every test gets a new one. signedInUser logs that phone in through the API and writes the user
 * and VIP into UserSession, as login would. UserSession is static, so setUp clears it before every
 * test; otherwise one test's sign-in or guide flag would steer the next.
 */
package com.solnelia.lovenote.controller.activity.main;

import static com.solnelia.lovenote.BackendTestSupport.await;
import static com.solnelia.lovenote.BackendTestSupport.api;
import com.solnelia.lovenote.BackendTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.solnelia.host.backend.BackendServer;
import com.solnelia.lovenote.BuildConfig;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.user.LoginActivity;
import com.solnelia.lovenote.controller.receiver.OssRefreshReceiver;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start path: the launcher's routes, the guide, login and the home screen's tabs, on the
 * backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /**
     * Shared by every test in the run; registeredPhone pre-increments it, so the first phone is
     * 13800000001 and no test reuses a number registered earlier in the run.
     */
    private static int phoneSerial = 0;

    /**
     * Runs before each test and clears me, partner, VIP and the guide flag, so the launcher routes
     * start from a visitor who has never seen the guide.
     */
    @Before
    public void pointAppAtBackend() throws Exception {
        BackendTestSupport.pointAppAtBackend();
        UserSession.setMe(null);
        UserSession.setPartner(null);
        UserSession.setVip(null);
        UserSession.setGuideShown(false);
    }


    /**
     * A registered phone with the password "secret", not signed in.
     */
    private static String registeredPhone() throws Exception {
        // %04d pads the counter to four digits: serial 12 gives 13800000012; past 9999 the number
        // gains a digit.
        String phone = "1380000" + String.format("%04d", ++phoneSerial);
        // The SMS send must come before registration, which reads that phone's code back through
        // BackendServer.smsCode.
        api().userSmsSend(phone).execute();
        Result result = api().userRegister(phone, "secret", BackendServer.smsCode(phone)).execute().body();
        // A nonzero code means the backend refused the registration, so the test fails here rather
        // than later at login.
        assertEquals(0, result.getCode());
        return phone;
    }

    private static User signedInUser() throws Exception {
        String phone = registeredPhone();
        // Logs in through the API, bypassing the login screen, and copies the returned user and
        // VIP into UserSession, which is what the launcher and home screen read.
        Result result = api().userLogin(1, phone, "secret", "").execute().body();
        UserSession.setMe(result.getData().getUser());
        UserSession.setVip(result.getData().getVip());
        return result.getData().getUser();
    }


    /**
     * getNextStartedActivity consumes the queued intent, so a second call returns the one after
     * it, or null.
     */
    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String nextStartedName(Activity activity) {
        Intent intent = nextStarted(activity);
        // Null when nothing was started, so tests can assert that no navigation happened.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static Activity launch() {
        // setup() runs create, start and resume; idling the main looper for two seconds then lets
        // anything the welcome screen posted with a delay run before the next started activity is
        // read.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return welcome;
    }

    @Test
    public void launcherShowsTheGuideFirst() {
        Activity welcome = launch();
        // A fresh session has the guide flag false, so the launcher routes to the guide and
        // finishes itself.
        assertEquals(SplashActivity.class.getName(), nextStartedName(welcome));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void launcherSendsAGuidedVisitorToLogin() {
        // With the guide already seen and no user in the session, the route is the login screen.
        UserSession.setGuideShown(true);
        assertEquals(LoginActivity.class.getName(), nextStartedName(launch()));
    }

    @Test
    public void launcherSendsASignedInUserHome() throws Exception {
        UserSession.setGuideShown(true);
        // Only the user stored in the session by signedInUser distinguishes this route from the
        // login one.
        signedInUser();
        assertEquals(HomeActivity.class.getName(), nextStartedName(launch()));
    }

    @Test
    public void guideDotsFollowThePagerAndSkipLeadsToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Opening the guide is enough to mark it shown, so a later launch skips it.
        assertTrue(UserSession.isGuideShown());
        ViewPager pager = splash.findViewById(R.id.vp_splash);
        LinearLayout dots = splash.findViewById(R.id.li_dots_layout);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(R.mipmap.ic_bottom_dots_selected, dotRes(dots, 0));

        // Clicking the fourth dot moves the pager to index 3 and moves the selected drawable onto
        // that dot; the idle lets the page-change handling run.
        dots.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(R.mipmap.ic_bottom_dots_selected, dotRes(dots, 3));
        assertEquals(R.mipmap.ic_bottom_dots_unselected, dotRes(dots, 0));

        Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        // The skip control on the last page leads to login and finishes the guide.
        page.getView().findViewById(R.id.iv_just_over).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), nextStartedName(splash));
        assertTrue(splash.isFinishing());
    }

    private static int dotRes(LinearLayout dots, int index) {
        // Reads the drawable resource the dot's ImageView was created from, via its Robolectric
        // shadow, so selected and unselected states compare as resource ids.
        return shadowOf(((ImageView) dots.getChildAt(index)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void loginWithAnEmptyPhoneShowsTheError() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty, the phone check fails first, sets its error on etPhone and
        // starts nothing.
        login.findViewById(R.id.btnLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.login_phone_empty), ((EditText) login.findViewById(R.id.etPhone)).getError().toString());
        assertNull(nextStarted(login));
    }

    /**
     * Signs the phone in on the login screen and returns the screen once it has started the next.
     */
    private static LoginActivity loginOnScreen(String phone) throws Exception {
        // The login click is answered asynchronously by the backend, so the helper polls with
        // await until an activity is queued; peekNextStartedActivity leaves that intent in the
        // queue for homeUpdatePrompt and the caller's assertions.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.etPwd)).setText("secret");
        login.findViewById(R.id.btnLogin).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    /**
     * Home started as the login screen started it, and its update prompt, or null.
     */
    private static Dialog homeUpdatePrompt(LoginActivity login) {
        // Builds home from the exact intent login queued, which also removes it from login's
        // queue.
        Robolectric.buildActivity(HomeActivity.class, nextStarted(login)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog counts as the update prompt only if it is showing and has a tvContent
        // view; any other dialog yields null.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tvContent) != null ? dialog : null;
    }

    @Test
    public void loginWithTheRightPasswordReachesHome() throws Exception {
        String phone = registeredPhone();
        LoginActivity login = loginOnScreen(phone);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).peekNextStartedActivity().getComponent().getClassName());
        assertEquals(phone, UserSession.getMe().getPhone());
        // A successful login also leaves a non-empty user signature in the session.
        assertFalse(UserSession.getUserSig().isEmpty());
        // the storage refresh is armed at the interval the reply carried
        ScheduledAlarm alarm = shadowOf(login.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertTrue(UserSession.getOssInfo().getOssRefreshSec() > 0);
        // Expected delay is ossRefreshSec × 1000 ms from now, within 1000 ms: with 600 s the alarm
        // must trigger 600000 ms after elapsedRealtime, give or take one second.
        assertEquals(UserSession.getOssInfo().getOssRefreshSec() * 1000L, alarm.getTriggerAtMs() - SystemClock.elapsedRealtime(), 1000);
        assertEquals(OssRefreshReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // no newer version: no prompt
        assertNull(homeUpdatePrompt(login));
    }

    @Test
    public void homeOffersANewerVersionAndItsButtonOpensTheLink() throws Exception {
        String phone = registeredPhone();
        String url = BackendServer.baseUrl() + "files/lovenote.apk";
        // A version one above the build's VERSION_CODE makes the backend offer an update; the
        // finally clears it even if login fails, so it cannot leak into other tests.
        BackendServer.addVersion(BuildConfig.VERSION_CODE + 1, "9.9.9", "修复了一些问题", url);
        LoginActivity login;
        try {
            login = loginOnScreen(phone);
        } finally {
            BackendServer.clearVersions();
        }
        Dialog prompt = homeUpdatePrompt(login);
        assertTrue(((TextView) prompt.findViewById(R.id.tvContent)).getText().toString().contains("9.9.9"));
        // The ACTION_VIEW intent is read from the application's shadow rather than an activity's,
        // since that is where the confirm button's launch is recorded.
        prompt.findViewById(R.id.tvConfirm).performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }

    @Test
    public void loginWithAWrongPasswordIsRefused() throws Exception {
        String phone = registeredPhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.etPwd)).setText("wrong");
        login.findViewById(R.id.btnLogin).performClick();
        TextInputLayout tilPwd = login.findViewById(R.id.tilPwd);
        // The error on the password field is the sign that the backend's refusal has arrived.
        await(() -> tilPwd.getError() != null);
        assertNotNull(tilPwd.getError());
        assertNull(nextStarted(login));
        // An id of 0 shows that the refused login stored no signed-in user.
        assertEquals(0, UserSession.getMe().getId());
    }

    private static Menu homeTabs() {
        // Builds a fresh home on every call, so the tab set reflects whatever VIP the session
        // holds at that moment.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return ((BottomNavigationView) home.findViewById(R.id.bnvBottom)).getMenu();
    }

    @Test
    public void homeHidesTopicWithoutVip() throws Exception {
        signedInUser();
        Menu menu = homeTabs();
        assertNotNull(menu.findItem(R.id.menuCouple));
        assertNotNull(menu.findItem(R.id.menuNote));
        assertNotNull(menu.findItem(R.id.menuTogether));
        assertNotNull(menu.findItem(R.id.menuMore));
        // Without VIP the topic tab is absent from the menu entirely, not just hidden.
        assertNull(menu.findItem(R.id.menuTopic));
    }

    @Test
    public void homeShowsTopicForVip() throws Exception {
        User me = signedInUser();
        // setVip changes only the backend; logging in again fetches the new VIP so that
        // UserSession holds it before home is built.
        BackendServer.setVip(me.getId(), 30);
        UserSession.setVip(api().userLogin(1, me.getPhone(), "secret", "").execute().body().getData().getVip());
        Menu menu = homeTabs();
        assertEquals(5, menu.size());
        assertNotNull(menu.findItem(R.id.menuTopic));
    }

    @Test
    public void vipSetLaterUnlocksTopicWhenTheMeTabReloads() throws Exception {
        User me = signedInUser();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationView nav = home.findViewById(R.id.bnvBottom);
        assertNull(nav.getMenu().findItem(R.id.menuTopic));

        BackendServer.setVip(me.getId(), 30);
        // The session's VIP is stale here; selecting the me tab reloads it, and the topic tab
        // appears only after that reload returns, hence the await.
        nav.setSelectedItemId(R.id.menuMore);
        await(() -> nav.getMenu().findItem(R.id.menuTopic) != null);
        assertNotNull(nav.getMenu().findItem(R.id.menuTopic));
    }
}
