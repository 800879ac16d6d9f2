/*
 * Drives the watch-together screens of the app under Robolectric against an in-process backend and
 * IM server. The app plays one user, and the test plays the other through a Partner session that
 * records every message it receives. Each test registers users through the backend API, switches
 * UserSession's current user before each backend call made on a user's behalf, and logs the app's
 * V2TIMManager in as one of them. Activities go into built so the @After step tears them down
 * newest first. Backend and IM replies arrive asynchronously, so await runs the main looper and
 * sleeps until a condition holds.
 */
package com.solnelia.lovenote.controller.activity.watch;

import static com.solnelia.lovenote.BackendTestSupport.api;
import com.solnelia.lovenote.BackendTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.solnelia.base.system.PermissionUtils;
import com.solnelia.host.backend.BackendServer;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.codec.MessageCodec;
import com.solnelia.lovenote.controller.fragment.main.WatchTogetherFragment;
import com.solnelia.lovenote.controller.fragment.watch.ChatRoomFragment;
import com.solnelia.lovenote.controller.fragment.watch.PlayListFragment;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.bean.AddVodToRoom;
import com.solnelia.lovenote.model.bean.SearchVod;
import com.solnelia.lovenote.model.entity.User;
import com.solnelia.lovenote.model.message.EventBusBean;
import com.solnelia.lovenote.model.message.PlayMessageBean;
import com.solnelia.lovenote.view.CustomGsyPlayer;
import com.tencent.imsdk.v2.LocalIMServer;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The watch-together area on the backend replacement and the in-process IM replacement: the app is
 * user A; the partner B is played by the test through an IM session of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchTogetherTest {

    /**
     * Counter shared by every test in the JVM. register bumps it before building each phone
     * number, so two registrations never reuse a serial, even across tests.
     */
    private static int phoneSerial = 0;

    @Before
    public void pointAppAtBackend() throws Exception {
        // Each test starts signed out, with no partner and no room id. UserSession is static and
        // would otherwise carry the previous test's couple and room into the next. The storage and
        // camera permissions are granted on the application's shadow before any screen starts.
        BackendTestSupport.pointAppAtBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.STORAGE_AND_CAMERA);
        UserSession.setMe(null);
        UserSession.setPartner(null);
        UserSession.setRoomId("");
    }

    /**
     * Controllers of every activity a test created, in creation order. finishActivities walks the
     * list backwards.
     */
    private final List<ActivityController<?>> built = new ArrayList<>();

    /** An activity as Android would start it; each is finished and destroyed after the test. */
    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        // A missing intent lets Robolectric supply a default one. setup drives create, start,
        // postCreate, resume and visible, so the returned activity has laid-out views that can be
        // clicked.
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        built.add(controller);
        return controller.setup().get();
    }

    @After
    public void finishActivities() {
        // Newest first, so an activity started over another is torn down before the one beneath
        // it. Activities a test already destroyed are skipped. A controller that throws while
        // being finished or destroyed is passed over, so the rest still get cleaned up.
        for (int i = built.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = built.get(i);
            try {
                if (!controller.get().isDestroyed()) {
                    controller.get().finish();
                    controller.pause().stop().destroy();
                }
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        // Runs whatever the teardowns posted to the main looper, so it does not spill into the
        // next test.
        shadowOf(Looper.getMainLooper()).idle();
    }


    /**
     * Registers a fresh user through the SMS and register endpoints, leaves it as UserSession's
     * current user, and saves the given display name on the backend.
     */
    private static User register(String name) throws Exception {
        // Twelve characters: the fixed prefix, the serial padded to four digits, and the last
        // digit of System.nanoTime. For example, the third registration at a nanoTime ending in 7
        // gives 1380000 + 0003 + 7 = 138000000037.
        String phone = "1380000" + String.format("%04d", ++phoneSerial) + System.nanoTime() % 10;
        api().userSmsSend(phone).execute();
        // The backend is asked for the code it issued to this phone, so registration needs no real
        // SMS. A null body or data throws here and fails the test.
        Result result = api().userRegister(phone, "secret", BackendServer.smsCode(phone)).execute().body();
        User me = result.getData().getUser();
        // The new user becomes current before the name change is sent, the same order couple
        // relies on when it switches users between backend calls.
        UserSession.setMe(me);
        me.setName(name);
        api().userInfoModify(me).execute();
        return me;
    }

    /** A and B as a couple, A signed in. */
    private static User[] couple() throws Exception {
        // B is registered first and A second, so A is the current user when the invite goes to B's
        // phone.
        User b = register("小北");
        User a = register("阿南");
        assertEquals(0, api().coupleInvite(b.getPhone()).execute().body().getCode());
        // B answers the invite as the current user, with the state value the backend is given
        // here. Both the invite and the answer must come back with code 0.
        UserSession.setMe(b);
        assertEquals(0, api().coupleStateUpdate(520).execute().body().getCode());
        UserSession.setMe(a);
        // Back as A, the couple's home data supplies the couple and the partner that UserSession
        // keeps for the screens.
        Result home = api().coupleHomeGet().execute().body();
        UserSession.setCouple(home.getData().getCouple());
        UserSession.setPartner(home.getData().getTa());
        return new User[]{a, b};
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds. Each round advances the main looper's clock by 20 ms and sleeps 20
        // ms of real time, so background threads carrying backend and IM replies can post to the
        // looper. The wait ends as soon as the condition holds; otherwise it stops after about
        // five seconds of each kind of time.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // A last idle runs anything the final round posted, then the condition is checked once
        // more. A false result fails the test with "timed out".
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A tap on a row (childId 0) or on one of its views, given to the list as a finger's. */
    private static void tapRowChild(RecyclerView rv, int position, int childId) {
        // The row must be laid out at that position; otherwise findViewByPosition returns null and
        // this line throws.
        View row = rv.getLayoutManager().findViewByPosition(position);
        View target = childId == 0 ? row : row.findViewById(childId);
        int[] at = new int[2];
        int[] base = new int[2];
        target.getLocationOnScreen(at);
        rv.getLocationOnScreen(base);
        // The tap lands in the middle of the target. For an 80-high, 200-wide view whose screen
        // corner is at (100, 300), inside a list whose corner is at (0, 250), the raw point is
        // (200, 340) and the local one (200, 90).
        float rawX = at[0] + target.getWidth() / 2f;
        float rawY = at[1] + target.getHeight() / 2f;
        // Both events share this down time, and the up event is stamped 40 ms later, so the pair
        // forms one short press.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // on screen at the raw point, in the list's own coordinates at the local one
            MotionEvent e = MotionEvent.obtain(t, action == MotionEvent.ACTION_DOWN ? t : t + 40, action, rawX, rawY, 0);
            // Dispatching to the list itself, rather than calling performClick on the child, runs
            // the adapter's row and child click handling.
            e.setLocation(rawX - base[0], rawY - base[1]);
            rv.dispatchTouchEvent(e);
            // Obtained events come from a shared pool and are handed back once dispatched.
            e.recycle();
        }
        // Click handlers the list posted run here, before the caller checks their effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The partner's IM session and the play messages it receives. */
    private static class Partner {
        /**
         * A second, independent login on the same local IM server. The test can act as the other
         * user while the app's V2TIMManager stays signed in as its own.
         */
        final LocalIMServer.Session session = LocalIMServer.openSession();
        /**
         * Every message delivered to this session, in arrival order. The lookups below only scan
         * it; nothing in this class removes from it.
         */
        final List<V2TIMMessage> received = new ArrayList<>();

        Partner(User b) {
            // Logs in under the user's numeric id as text, the same form the tests use for the
            // app's login and for one-to-one targets.
            session.login(String.valueOf(b.getId()), "sig", null);
            // Every new message, custom or text, group or one-to-one, is appended.
            session.addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
                @Override
                public void onRecvNewMessage(V2TIMMessage msg) {
                    received.add(msg);
                }
            });
        }

        /**
         * Decoded form of the newest custom message with that command, or null if none has arrived
         * yet. The await conditions poll for that null to go away.
         */
        PlayMessageBean last(String cmd) {
            V2TIMMessage m = lastMessage(cmd);
            return m == null ? null : decode(m);
        }

        /** The first play message with that command received after the first `from` messages. */
        PlayMessageBean after(int from, String cmd) {
            V2TIMMessage m = messageAfter(from, cmd);
            return m == null ? null : decode(m);
        }

        /**
         * Starts at index from, so passing the size of received taken before an action ignores
         * earlier messages with the same command. Text messages are skipped because they carry no
         * custom element to decode.
         */
        V2TIMMessage messageAfter(int from, String cmd) {
            for (int i = from; i < received.size(); i++) {
                V2TIMMessage m = received.get(i);
                if (m.getCustomElem() != null && cmd.equals(decode(m).getCmd())) return m;
            }
            return null;
        }

        /** The last text message with that text. */
        V2TIMMessage text(String text) {
            // found is overwritten on each match, so the newest matching text message wins; a line
            // sent twice resolves to its second copy.
            V2TIMMessage found = null;
            for (V2TIMMessage m : received) {
                if (m.getTextElem() != null && text.equals(m.getTextElem().getText())) found = m;
            }
            return found;
        }

        /**
         * Same newest-match scan as last, but keeps the raw message. Its group id is what the
         * tests check: the room id for group messages, null for ones sent to one user.
         */
        V2TIMMessage lastMessage(String cmd) {
            V2TIMMessage found = null;
            for (V2TIMMessage m : received) {
                if (m.getCustomElem() != null && cmd.equals(decode(m).getCmd())) found = m;
            }
            return found;
        }

        void send(PlayMessageBean bean, String groupId) throws Exception {
            // Sends the encoded bean into the group as this session's user, so the app receives it
            // as a group message from that user.
            session.sendGroupCustomMessage(MessageCodec.encode(bean), groupId, 1, null);
        }
    }

    /**
     * Custom payloads are MessageCodec bytes; they are turned back into a string and parsed with
     * Gson. Any failure becomes an AssertionError, so an unreadable custom message fails the test
     * at the lookup that met it.
     */
    private static PlayMessageBean decode(V2TIMMessage m) {
        try {
            return new Gson().fromJson(MessageCodec.bytesToString(m.getCustomElem().getData()), PlayMessageBean.class);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The banner's first shown page. */
    private static View pageOf(View banner) {
        // Depth-first search. The first ViewPager found answers with its first child, or null if
        // it has none. Other groups are searched child by child, and a plain view ends its branch
        // with null.
        if (banner instanceof androidx.viewpager.widget.ViewPager) {
            ViewGroup pager = (ViewGroup) banner;
            return pager.getChildCount() > 0 ? pager.getChildAt(0) : null;
        }
        if (banner instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) banner).getChildCount(); i++) {
                View page = pageOf(((ViewGroup) banner).getChildAt(i));
                if (page != null) return page;
            }
        }
        return null;
    }

    private static int rows(RecyclerView rv) {
        // Counts the adapter's data, not laid-out rows, so rows scrolled out of view are included.
        // The cast holds only for lists backed by BaseQuickAdapter.
        return ((BaseQuickAdapter) rv.getAdapter()).getData().size();
    }

    @Test
    public void roomWithPartner() throws Exception {
        // couple leaves A as the current user, and the app's IM manager logs in as A below, so the
        // app plays the room's host.
        User[] ab = couple();
        User a = ab[0], b = ab[1];
        V2TIMManager.getInstance().login(String.valueOf(a.getId()), "sig", null);
        // Opened before any room message is sent, so B's received list holds everything from the
        // start.
        Partner partner = new Partner(b);
        await(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);

        // the together tab: hot recommendations, tap the second one (one serial) to start a room
        HotHandPickActivity host = start(HotHandPickActivity.class, null);
        // HotHandPickActivity only hosts the tab fragment here. commitNow attaches the fragment at
        // once, so its views can be read on the next line.
        WatchTogetherFragment tab = WatchTogetherFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView hot = tab.getView().findViewById(R.id.rv);
        // At least two rows are needed because the second one is tapped below.
        await(() -> hot.getAdapter() != null && rows(hot) >= 2);
        // the banner shows the backend's pages; a picture page opens the picture
        View banner = tab.getView().findViewById(R.id.bbHotBackgroudImage);
        await(() -> banner.getVisibility() == View.VISIBLE && pageOf(banner) != null);
        // The click starts the picture screen. getNextStartedActivity takes that intent off the
        // queue, so the later peek sees only the room's start.
        pageOf(banner).performClick();
        Intent picture = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.solnelia.lovenote.controller.activity.common.BigImageActivity", picture.getComponent().getClassName());

        // Tapping the second row makes a room and starts the video screen as host. The room id the
        // intent carries must equal the group id now kept in UserSession.
        tapRowChild(hot, 1, 0);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(VideoDetailActivity.TYPE_ROOM, open.getIntExtra("type", 0));
        String roomId = open.getStringExtra("roomId");
        assertEquals(roomId, UserSession.getGroupId());
        assertTrue(open.getBooleanExtra("isHost", false));

        // the room: its play list holds the video
        ActivityController<VideoDetailActivity> roomController = Robolectric.buildActivity(VideoDetailActivity.class, open).setup();
        built.add(roomController);
        VideoDetailActivity room = roomController.get();
        TextView tvPlayList = room.findViewById(R.id.tv_play_list);
        // The count in the label arrives asynchronously, so the test waits for it rather than
        // reading it at once. One entry means the tapped recommendation was added.
        await(() -> tvPlayList.getText().toString().equals("播放列表(1)"));
        room.findViewById(R.id.tv_play_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The play list fragment is looked up by its class's simple name as tag, after the click
        // added it and the looper ran.
        PlayListFragment list = (PlayListFragment) room.getSupportFragmentManager().findFragmentByTag(PlayListFragment.class.getSimpleName());
        RecyclerView playing = list.getView().findViewById(R.id.rv_slide_video_playing);
        await(() -> rows(playing) == 1);

        // a search adds the first episode of a second video
        HotSearchActivity search = start(HotSearchActivity.class, new Intent(room, HotSearchActivity.class).putExtra("roomId", roomId));
        ((EditText) search.findViewById(R.id.etSearch)).setText("星河");
        // the typed text brings key suggestions first
        RecyclerView keys = search.findViewById(R.id.rvSearchKey);
        // Typing alone brings up the suggestion panel. It must hold exactly one key before the
        // search button is pressed.
        await(() -> search.findViewById(R.id.llSearchKey).getVisibility() == View.VISIBLE && rows(keys) == 1);
        assertEquals("星河小镇", ((BaseQuickAdapter) keys.getAdapter()).getData().get(0));
        search.findViewById(R.id.tvSearch).performClick();
        RecyclerView vods = search.findViewById(R.id.rvSearchVod);
        await(() -> vods.getVisibility() == View.VISIBLE && rows(vods) == 1);
        // Each search result row holds a nested list of episodes. Tapping the first episode
        // selects it, and the row's add button then shows a count of one.
        RecyclerView serials = vods.getLayoutManager().findViewByPosition(0).findViewById(R.id.rvVodSerial);
        tapRowChild(serials, 0, 0);
        assertEquals("确认添加(1)", ((TextView) vods.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvVodAdd)).getText().toString());
        // The add button sends the selection; the search screen finishes and the room's list and
        // label both reach two.
        tapRowChild(vods, 0, R.id.tvVodAdd);
        await(search::isFinishing);
        await(() -> rows(playing) == 2 && tvPlayList.getText().toString().equals("播放列表(2)"));

        // invite the partner
        CustomGsyPlayer player = room.findViewById(R.id.detail_player);
        // The invite popup is opened only once the player's chat info has an owner id, which is
        // filled in asynchronously after the room loads.
        await(() -> player.getChatInfo().getOwnerId() != null);
        // Opens the invite popup; after the idle, the invitation button in its first row is
        // tapped, and B must receive an inviteFriend command naming the room.
        room.showInvitePopup(true);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView invitees = room.findViewById(R.id.recyclerView);
        tapRowChild(invitees, 0, R.id.tv_invitation);
        await(() -> partner.last("inviteFriend") != null);
        PlayMessageBean invite = partner.last("inviteFriend");
        assertEquals(roomId, invite.getGroupId());
        // the invite goes to B alone, not to the group
        assertNull(partner.lastMessage("inviteFriend").getGroupID());
        // the room's own conversation stays the group
        assertEquals(V2TIMConversation.V2TIM_GROUP, player.getChatInfo().getType());
        assertEquals(roomId, player.getChatInfo().getId());

        // B joins and tells the group; the home screen's member list reaches the chat, which sends B the video
        partner.session.joinGroup(roomId, "", null);
        shadowOf(Looper.getMainLooper()).idle();
        // B joins from its own session. The posted list, holding one entry of the group-head type
        // that names B, goes on greenrobot's default bus. The room must then send B a videoInfo
        // command for this room.
        EventBusBean head = new EventBusBean();
        head.setType(EventBusBean.TYPE_GROUP_HEAD);
        head.setUserId(String.valueOf(b.getId()));
        org.greenrobot.eventbus.EventBus.getDefault().post(new ArrayList<>(Arrays.asList(head)));
        await(() -> partner.last("videoInfo") != null);
        assertEquals(roomId, partner.last("videoInfo").getGroupId());

        // A's pause, seek and play reach B
        player.getCurrentvPlayer().onVideoPause();
        await(() -> partner.last("VideoCmdPause") != null);
        assertFalse(partner.last("VideoCmdPause").getMsg().isPlaying());
        // the host's commands go to the room's group
        assertEquals(roomId, partner.lastMessage("VideoCmdPause").getGroupID());
        SeekBar bar = player.findViewById(R.id.progress);
        // onStopTrackingTouch is called the way the end of a drag would call it, and a seek
        // command must follow.
        bar.setProgress(50);
        player.onStopTrackingTouch(bar);
        await(() -> partner.last("VideoCmdSeekToTime") != null);
        // Code 7200 with value 1 goes on the app's own EventBus. The test then expects a play
        // command with isPlaying true and the added video's name.
        EventBus.postMessage(new EventBus.EventMessage<>(7200, 1));
        await(() -> partner.last("VideoCmdPlay") != null);
        assertTrue(partner.last("VideoCmdPlay").getMsg().isPlaying());
        assertEquals("星河小镇", partner.last("VideoCmdPlay").getMsg().getName());

        // a chat line from A reaches B
        ChatRoomFragment chat = (ChatRoomFragment) room.getSupportFragmentManager().findFragmentByTag(ChatRoomFragment.class.getSimpleName());
        // mChatLayout is read straight off the fragment. The input layout's last child is clicked
        // to send the typed text, which must reach B as a group text.
        ChatLayout chatLayout = chat.mChatLayout;
        chatLayout.getInputLayout().setText("一起看吧");
        ViewGroup input = chatLayout.getInputLayout();
        input.getChildAt(input.getChildCount() - 1).performClick();
        await(() -> partner.text("一起看吧") != null);
        assertEquals(roomId, partner.text("一起看吧").getGroupID());

        // a guest's sync request is answered by the host to that guest alone
        PlayMessageBean sync = new PlayMessageBean();
        sync.setCmd("VideoCmdSync");
        sync.setGroupId(roomId);
        sync.setSenderId(String.valueOf(b.getId()));
        sync.setMsg(new PlayMessageBean.MsgBean());
        // The size before the request marks where to start looking, so seek commands sent during
        // the seek step do not count.
        int before = partner.received.size();
        partner.session.sendC2CCustomMessage(MessageCodec.encode(sync), String.valueOf(a.getId()), null);
        await(() -> partner.messageAfter(before, "VideoCmdSeekToTime") != null);
        // The host's answer is a one-to-one message, so it has no group id.
        assertNull(partner.messageAfter(before, "VideoCmdSeekToTime").getGroupID());
        // ... and the room's chat still goes to the group afterwards
        chatLayout.getInputLayout().setText("同步好了");
        input.getChildAt(input.getChildCount() - 1).performClick();
        await(() -> partner.text("同步好了") != null);
        assertEquals(roomId, partner.text("同步好了").getGroupID());

        // the playing video can't be deleted
        EventBus.postMessage(new EventBus.EventMessage<>(7300, 1));
        shadowOf(Looper.getMainLooper()).idle();
        playing.getLayoutManager().findViewByPosition(1).findViewById(R.id.tvPlayingDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正在播放的视频不能删除哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows(playing));
        // another one can: the list and the room's count drop to one and the group hears of it
        playing.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvPlayingDelete).performClick();
        // Deleting the row at position 0 succeeds, and B must also receive a deleteVod command.
        await(() -> rows(playing) == 1 && partner.last("deleteVod") != null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        await(() -> tvPlayList.getText().toString().equals("播放列表(1)"));
        // what the host sends next is about the video left, which is the one playing
        int pauses = partner.received.size();
        // pauses is the count before this pause, so only the new pause command is read. Its vod id
        // must be 1, the video left in the list.
        player.getCurrentvPlayer().onVideoPause();
        await(() -> partner.after(pauses, "VideoCmdPause") != null);
        assertEquals(1, partner.after(pauses, "VideoCmdPause").getMsg().getVodId());

        // A leaves through the confirm dialog: the group is dismissed
        room.onBackPressed();
        // Back opens a confirm dialog instead of leaving. Its text must be the exit hint, and its
        // right button confirms.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog leave = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(room.getString(R.string.exit_room_hint), ((TextView) leave.findViewById(R.id.tv_content)).getText().toString());
        leave.findViewById(R.id.tv_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(room.isFinishing());
        // Driven to destroy here, so the room's exit runs before the group is queried.
        roomController.pause().stop().destroy();
        List<V2TIMGroupInfoResult> info = new ArrayList<>();
        // Asked through B's session. The result is collected into a list and awaited, because the
        // callback may come later.
        partner.session.getGroupsInfo(Arrays.asList(roomId), new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> r) {
                info.addAll(r);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        await(() -> !info.isEmpty());
        // The test takes a null owner in the group info as the sign that the group was dismissed.
        assertNull(info.get(0).getGroupInfo().getOwner());
    }

    @Test
    public void partnerOpensTheRoomFromTheInviteAndFollowsTheHost() throws Exception {
        User[] ab = couple();
        User a = ab[0], b = ab[1];
        // A, played by the test, has a room with one video and the room's group
        String roomId = api().createRoom().execute().body().getData().getId();
        AddVodToRoom add = new AddVodToRoom();
        add.setVodId(2);
        add.setRoomId(Integer.parseInt(roomId));
        add.setAddSerialDataArr(new int[0]);
        api().addVodToRoom(add).execute();
        Partner host = new Partner(a);
        V2TIMGroupInfo group = new V2TIMGroupInfo();
        group.setGroupID(roomId);
        group.setGroupType(V2TIMManager.GROUP_TYPE_MEETING);
        group.setGroupName("一起看");
        host.session.createGroup(group, new ArrayList<>(), null);

        // the app is B, on a screen of the app with the together tab alive
        UserSession.setMe(b);
        // From here the app is B. UserSession, B's own user object and the app's IM login all
        // switch to B, and the tab is attached over a host screen.
        Result home = api().coupleHomeGet().execute().body();
        b.setCouple(home.getData().getCouple());
        UserSession.setCouple(home.getData().getCouple());
        UserSession.setPartner(home.getData().getTa());
        V2TIMManager.getInstance().login(String.valueOf(b.getId()), "sig", null);
        // Waits until the manager reports B's id as its login user.
        await(() -> String.valueOf(b.getId()).equals(V2TIMManager.getInstance().getLoginUser()));
        HotHandPickActivity screen = start(HotHandPickActivity.class, null);
        WatchTogetherFragment tab = WatchTogetherFragment.newInstance();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        // A invites B: B's popup shows the video and joins B to the room and its group
        PlayMessageBean invite = new PlayMessageBean();
        invite.setCmd("inviteFriend");
        invite.setGroupId(roomId);
        invite.setSenderId(String.valueOf(a.getId()));
        PlayMessageBean.MsgBean inviteMsg = new PlayMessageBean.MsgBean();
        inviteMsg.setVodName("海边的猫");
        invite.setMsg(inviteMsg);
        // The invite goes one-to-one from A's session to B. The app shows it as a popup, and the
        // test waits for the popup's go button to appear.
        host.session.sendC2CCustomMessage(MessageCodec.encode(invite), String.valueOf(b.getId()), null);
        await(() -> screen.findViewById(R.id.tv_go) != null);
        assertEquals("海边的猫", ((TextView) screen.findViewById(R.id.tv_content)).getText().toString());
        // The title is read from BaseActivity's static centerPopup. It must start with A's
        // registered name.
        assertEquals("阿南邀请您一起观看", ((TextView) com.solnelia.lovenote.controller.activity.base.BaseActivity.centerPopup.findViewById(R.id.tv_title)).getText().toString());
        screen.findViewById(R.id.tv_go).performClick();
        // Accepting sends enterGroup into the room's group, stores the room id as UserSession's
        // group id, and closes the popup, so its button is gone.
        await(() -> host.last("enterGroup") != null);
        assertEquals(roomId, host.lastMessage("enterGroup").getGroupID());
        assertEquals(roomId, UserSession.getGroupId());
        assertNull(screen.findViewById(R.id.tv_go));

        // A's room answers with what it plays; the home screen hands that on, and the room opens for B
        PlayMessageBean info = new PlayMessageBean();
        info.setCmd("videoInfo");
        info.setGroupId(roomId);
        info.setSenderId(String.valueOf(a.getId()));
        PlayMessageBean.MsgBean playing = new PlayMessageBean.MsgBean();
        playing.setVodId(4);
        playing.setPlayUrl("http://127.0.0.1/media/2/4.mp4");
        playing.setName("海边的猫");
        playing.setPlaying(true);
        playing.setSeek(30);
        info.setMsg(playing);
        // Posting the videoInfo bean on greenrobot's default bus takes the place of the home
        // screen's hand-on. One idle is enough for the video screen to be started for B as a
        // guest.
        org.greenrobot.eventbus.EventBus.getDefault().post(info);
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(VideoDetailActivity.TYPE_MESSAGE_VIDEO, open.getIntExtra("type", 0));
        assertEquals(roomId, open.getStringExtra("roomId"));
        assertFalse(open.getBooleanExtra("isHost", true));

        ActivityController<VideoDetailActivity> roomController = Robolectric.buildActivity(VideoDetailActivity.class, open).setup();
        built.add(roomController);
        VideoDetailActivity room = roomController.get();
        CustomGsyPlayer player = room.findViewById(R.id.detail_player);
        // Both the view's playing state and the media manager must report playing before the title
        // and position are checked. A seek of 30 must leave the position at 30000 or beyond.
        await(() -> player.getCurrentvPlayer().isInPlayingState() && player.getGSYVideoManager().isPlaying());
        assertEquals("海边的猫", player.getTitleTextView().getText().toString());
        assertTrue(player.getGSYVideoManager().getCurrentPosition() >= 30000);

        // B's player follows A's pause
        PlayMessageBean pause = new PlayMessageBean();
        pause.setCmd("VideoCmdPause");
        pause.setGroupId(roomId);
        pause.setSenderId(String.valueOf(a.getId()));
        PlayMessageBean.MsgBean paused = new PlayMessageBean.MsgBean();
        paused.setVodId(4);
        paused.setPlaying(false);
        pause.setMsg(paused);
        // Sent into the group by A's session, so B's player must stop playing.
        host.send(pause, roomId);
        await(() -> !player.getGSYVideoManager().isPlaying());

        // ... and A's switch to another video
        PlayMessageBean play = new PlayMessageBean();
        play.setCmd("VideoCmdPlay");
        play.setGroupId(roomId);
        play.setSenderId(String.valueOf(a.getId()));
        PlayMessageBean.MsgBean next = new PlayMessageBean.MsgBean();
        next.setVodId(1);
        next.setPlayUrl("http://127.0.0.1/media/1/1.mp4");
        next.setName("星河小镇");
        next.setPlaying(true);
        play.setMsg(next);
        host.send(play, roomId);
        // Vod id 1 with a new URL replaces the playing video. The switch shows as the title
        // changing while playback goes on.
        await(() -> player.getGSYVideoManager().isPlaying() && "星河小镇".equals(player.getCurrentvPlayer().getTitleTextView().getText().toString()));

        // a guest's sync request goes to the host alone
        TextView tvPlayList = room.findViewById(R.id.tv_play_list);
        // The test waits for the label before pressing the sync button.
        await(() -> tvPlayList.getText().toString().equals("播放列表(1)"));
        room.findViewById(R.id.tv_synchro).performClick();
        // The sync request must reach A one-to-one, with no group id, naming B as its sender.
        await(() -> host.last("VideoCmdSync") != null);
        assertNull(host.lastMessage("VideoCmdSync").getGroupID());
        assertEquals(String.valueOf(b.getId()), host.last("VideoCmdSync").getSenderId());

        // B leaves: B quits the group, which A hears of
        room.finish();
        // Finishing and destroying B's room must make B quit the group. A's session hears this as
        // a GroupMemberLeave message.
        roomController.pause().stop().destroy();
        await(() -> host.last("GroupMemberLeave") != null);
    }

    private static ArrayList<SearchVod.VodSerial> threeSerials() {
        // Three serials with ids 1, 2 and 3, built through SearchVod's own JSON mapping. A fresh
        // list is returned on each call.
        SearchVod vod = new Gson().fromJson("{\"vod_id\":1,\"vod_name\":\"星河小镇\",\"vod_serial\":["
                + "{\"id\":1,\"number\":\"1\"},{\"id\":2,\"number\":\"2\"},{\"id\":3,\"number\":\"3\"}]}", SearchVod.class);
        return new ArrayList<>(vod.getVod_serial());
    }

    private MoreVodSerialActivity moreSerials(List<String> selected) {
        // Opens the episode picker for video 1 in room "1" with all three serials. selected
        // becomes the preselected ids.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreVodSerialActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("roomId", "1");
        bundle.putInt("vodId", 1);
        bundle.putString("vodName", "星河小镇");
        bundle.putString("vodSeason", "第一季");
        bundle.putParcelableArrayList("vodSerials", threeSerials());
        // A fresh ArrayList, which is Serializable, when ids are given; otherwise the extra is put
        // as null.
        bundle.putSerializable("selectSerialIds", selected == null ? null : new ArrayList<>(selected));
        intent.putExtras(bundle);
        return start(MoreVodSerialActivity.class, intent);
    }

    @Test
    public void serialSelectionNoneOrAllMeansAllIds() throws Exception {
        register("阿南");
        List<int[]> added = new ArrayList<>();
        List<List<String>> kept = new ArrayList<>();
        // Listeners on the app's EventBus. As the assertions below read them, code 7800 carries
        // the int ids to add and 7700 the string ids kept on going back.
        rx.Observable<int[]> addSub = EventBus.subscribe(7800, (int[] ids) -> added.add(ids));
        rx.Observable<List<String>> keepSub = EventBus.subscribe(7700, (List<String> ids) -> kept.add(ids));

        // none picked: all ids
        MoreVodSerialActivity none = moreSerials(null);
        // With nothing preselected, the button shows the add-all label. Tapping it sends every id.
        TextView all = none.findViewById(R.id.tvMoreVodAll);
        assertEquals("全部添加", all.getText().toString());
        all.performClick();
        await(() -> added.size() == 1);
        // [1, 2, 3] means all three serial ids were sent in list order. The picker must also
        // finish.
        assertEquals("[1, 2, 3]", Arrays.toString(added.get(0)));
        assertTrue(none.isFinishing());

        // some picked: only those
        MoreVodSerialActivity some = moreSerials(Arrays.asList("2"));
        // One preselected id shows the confirm label with a count of 1 and sends just [2].
        assertEquals("确认添加(1)", ((TextView) some.findViewById(R.id.tvMoreVodAll)).getText().toString());
        some.findViewById(R.id.tvMoreVodAll).performClick();
        await(() -> added.size() == 2);
        assertEquals("[2]", Arrays.toString(added.get(1)));

        // every one picked by hand: all ids again; going back keeps the picks
        MoreVodSerialActivity each = moreSerials(null);
        RecyclerView rv = each.findViewById(R.id.rvMoreVod);
        TextView eachAll = each.findViewById(R.id.tvMoreVodAll);
        // Rows are picked one at a time. After the first, the label counts 1; once all three are
        // picked, it switches back to the add-all label.
        tapRowChild(rv, 0, R.id.tvMoreListAdd);
        assertEquals("确认添加(1)", eachAll.getText().toString());
        tapRowChild(rv, 1, R.id.tvMoreListAdd);
        tapRowChild(rv, 2, R.id.tvMoreListAdd);
        assertEquals("全部添加", eachAll.getText().toString());
        // Back sends the picks on code 7700 instead of adding them. Feeding those picks into a new
        // picker and confirming gives all three ids again.
        each.findViewById(R.id.ivMoreBack).performClick();
        await(() -> kept.size() == 1);
        assertEquals(Arrays.asList("1", "2", "3"), kept.get(0));
        MoreVodSerialActivity again = moreSerials(kept.get(0));
        again.findViewById(R.id.tvMoreVodAll).performClick();
        await(() -> added.size() == 3);
        assertEquals("[1, 2, 3]", Arrays.toString(added.get(2)));

        // The subscriptions are dropped, so later posts on these codes no longer reach these
        // lists.
        EventBus.unsubscribe(7800, addSub);
        EventBus.unsubscribe(7700, keepSub);
    }

    @Test
    public void handPickAndEmptyRoom() throws Exception {
        User a = couple()[0];
        V2TIMManager.getInstance().login(String.valueOf(a.getId()), "sig", null);
        await(() -> String.valueOf(a.getId()).equals(V2TIMManager.getInstance().getLoginUser()));
        HotHandPickActivity host = start(HotHandPickActivity.class, null);
        WatchTogetherFragment tab = WatchTogetherFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        // 精选 opens the hand-picked list, whose rows start a room with that video
        tab.getView().findViewById(R.id.btnHotChoice).performClick();
        // The click only queues the picker's intent; the test creates the picker from that intent.
        Intent pickIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HotHandPickActivity.class.getName(), pickIntent.getComponent().getClassName());
        HotHandPickActivity pick = start(HotHandPickActivity.class, pickIntent);
        RecyclerView picks = pick.findViewById(R.id.rv);
        await(() -> rows(picks) >= 1);
        assertEquals("星河小镇", ((TextView) picks.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvHandPickName)).getText().toString());
        // Tapping the first pick makes a room and starts the video screen as a room. The backend's
        // serial play list for that room must count 3.
        tapRowChild(picks, 0, 0);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent picked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoDetailActivity.TYPE_ROOM, picked.getIntExtra("type", 0));
        assertEquals(picked.getStringExtra("roomId"), UserSession.getGroupId());
        assertEquals(3, api().getSerialPlayListCount(Integer.parseInt(picked.getStringExtra("roomId"))).execute().body().getCount());

        // an empty room: nothing to play, a search button that opens the search for this room
        tab.getView().findViewById(R.id.btnHotDetail).performClick();
        // The detail button starts a room of the sync-room type with the app as host, and no video
        // added.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent empty = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoDetailActivity.TYPE_SYNC_ROOM, empty.getIntExtra("type", 0));
        assertTrue(empty.getBooleanExtra("isHost", false));
        VideoDetailActivity room = start(VideoDetailActivity.class, empty);
        shadowOf(Looper.getMainLooper()).idle();
        View searchButton = room.findViewById(R.id.im_search_video);
        assertEquals(View.VISIBLE, searchButton.getVisibility());
        searchButton.performClick();
        // The search screen must be started with this room's id, the extra that ties added videos
        // to the room.
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HotSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(empty.getStringExtra("roomId"), search.getStringExtra("roomId"));
        // no playing info yet: inviting asks for an episode first
        room.showInvitePopup(true);
        // Inviting with nothing playing shows this toast instead of the popup.
        assertEquals("请先添加剧集", ShadowToast.getTextOfLatestToast());
    }

    /** A room of user's own, as the together tab makes it: backend room with a video, IM group. */
    private String roomWithVideo(LocalIMServer.Session owner) throws Exception {
        // Made as UserSession's current user, so callers set that user first. Vod 2 is added with
        // an empty serial array.
        String roomId = api().createRoom().execute().body().getData().getId();
        AddVodToRoom add = new AddVodToRoom();
        add.setVodId(2);
        add.setRoomId(Integer.parseInt(roomId));
        add.setAddSerialDataArr(new int[0]);
        api().addVodToRoom(add).execute();
        V2TIMGroupInfo group = new V2TIMGroupInfo();
        group.setGroupID(roomId);
        group.setGroupType(V2TIMManager.GROUP_TYPE_MEETING);
        group.setGroupName("一起看");
        // A null owner creates the group through the app's own IM login, making the app's user its
        // owner. Otherwise the given session creates, and owns, the group.
        if (owner == null) {
            V2TIMManager.getGroupManager().createGroup(group, new ArrayList<>(), null);
        } else {
            owner.createGroup(group, new ArrayList<>(), null);
        }
        // Lets the group creation's callbacks run before the id is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return roomId;
    }

    @Test
    public void guestsPlayListMarksTheHostsVideo() throws Exception {
        User[] ab = couple();
        User a = ab[0], b = ab[1];
        // A's room: 海边的猫, then 星河小镇's first episode, which A plays
        Partner host = new Partner(a);
        // A's session owns the room. It holds vod 2, then vod 1 with serial 1, so the play list
        // has two entries.
        String roomId = roomWithVideo(host.session);
        AddVodToRoom add = new AddVodToRoom();
        add.setVodId(1);
        add.setRoomId(Integer.parseInt(roomId));
        add.setAddSerialDataArr(new int[]{1});
        api().addVodToRoom(add).execute();
        // B becomes the app's user and joins the group through the app's own login.
        UserSession.setMe(b);
        V2TIMManager.getInstance().login(String.valueOf(b.getId()), "sig", null);
        await(() -> String.valueOf(b.getId()).equals(V2TIMManager.getInstance().getLoginUser()));
        V2TIMManager.getInstance().joinGroup(roomId, "", null);
        PlayMessageBean info = new PlayMessageBean();
        info.setCmd("videoInfo");
        info.setGroupId(roomId);
        info.setSenderId(String.valueOf(a.getId()));
        PlayMessageBean.MsgBean playing = new PlayMessageBean.MsgBean();
        playing.setVodId(1);
        playing.setPlayUrl("http://127.0.0.1/media/1/1.mp4");
        playing.setName("星河小镇");
        playing.setPlaying(true);
        info.setMsg(playing);
        // Opened as a guest of message-video type, not host, with A's videoInfo naming vod 1 as
        // the video playing.
        VideoDetailActivity room = start(VideoDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("type", VideoDetailActivity.TYPE_MESSAGE_VIDEO).putExtra("roomId", roomId)
                .putExtra("isHost", false).putExtra("PlayMessageBean", info));
        TextView tvPlayList = room.findViewById(R.id.tv_play_list);
        await(() -> tvPlayList.getText().toString().equals("播放列表(2)"));

        // B opens the play list: the second row, A's video, is marked as playing, also after a second
        tvPlayList.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PlayListFragment list = (PlayListFragment) room.getSupportFragmentManager().findFragmentByTag(PlayListFragment.class.getSimpleName());
        RecyclerView marks = list.getView().findViewById(R.id.rv_slide_video_playing);
        await(() -> rows(marks) == 2);
        // Fifteen rounds of 100 ms looper time, 1.5 seconds in all, so the check below sees the
        // marks after later refreshes too.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Row 0 is vod 2 and row 1 is vod 1, A's video, so only row 1 shows the playing mark.
        assertEquals(View.INVISIBLE, marks.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvPlayingState).getVisibility());
        assertEquals(View.VISIBLE, marks.getLayoutManager().findViewByPosition(1).findViewById(R.id.tvPlayingState).getVisibility());
    }

    @Test
    public void homeScreenHandsRoomMessagesOn() throws Exception {
        User[] ab = couple();
        User a = ab[0], b = ab[1];
        UserSession.setUserSig("sig");

        // A's room over A's home screen: B enters, and A's room sends B what it plays
        V2TIMManager.getInstance().login(String.valueOf(a.getId()), "sig", null);
        await(() -> String.valueOf(a.getId()).equals(V2TIMManager.getInstance().getLoginUser()));
        // A's home screen starts before the room, so it is alive while B's messages arrive.
        start(com.solnelia.lovenote.controller.activity.main.HomeActivity.class, null);
        // owner is null, so the group is created through the app's own IM login, with A as its
        // owner.
        String roomId = roomWithVideo(null);
        UserSession.setRoomId(roomId);
        // Chat type 2 with the room id is passed as the room's ChatInfo extra.
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(2);
        chatInfo.setId(roomId);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("type", VideoDetailActivity.TYPE_ROOM).putExtra("roomId", roomId)
                .putExtra("isHost", true).putExtra("ChatInfo", chatInfo);
        VideoDetailActivity room = start(VideoDetailActivity.class, open);
        TextView tvPlayList = room.findViewById(R.id.tv_play_list);
        await(() -> tvPlayList.getText().toString().equals("播放列表(1)"));
        CustomGsyPlayer player = room.findViewById(R.id.detail_player);
        await(() -> player.getCurrentvPlayer().isInPlayingState());
        // While the owner id is null it is read as "0", so parseLong never gets null and the wait
        // continues until A's id shows.
        await(() -> a.getId() == Long.parseLong(player.getChatInfo().getOwnerId() == null ? "0" : player.getChatInfo().getOwnerId()));
        Partner partner = new Partner(b);
        partner.session.joinGroup(roomId, "", null);
        PlayMessageBean enter = new PlayMessageBean();
        enter.setCmd("enterGroup");
        enter.setGroupId(roomId);
        partner.send(enter, roomId);
        await(() -> partner.last("videoInfo") != null);
        assertEquals(roomId, partner.lastMessage("videoInfo").getGroupID());
        assertEquals("http://" , partner.last("videoInfo").getMsg().getPlayUrl().substring(0, 7));
        // Teardown runs now and built is cleared, so the second half starts with no activities and
        // the @After pass has nothing left to repeat.
        finishActivities();
        built.clear();

        // the app as B on its home screen, in a room of A's: A's video info opens that room for B
        partner.session.logout(null);
        // B's test session has logged out, and the home data is fetched as B for B's couple and
        // partner before the app logs in as B.
        UserSession.setMe(b);
        Result home = api().coupleHomeGet().execute().body();
        UserSession.setCouple(home.getData().getCouple());
        UserSession.setPartner(home.getData().getTa());
        UserSession.setRoomId("");
        // A's session is opened, and A is made current only while its room is created, so the
        // backend room is A's.
        Partner host = new Partner(a);
        UserSession.setMe(a);
        String roomOfA = roomWithVideo(host.session);
        UserSession.setMe(b);
        V2TIMManager.getInstance().login(String.valueOf(b.getId()), "sig", null);
        await(() -> String.valueOf(b.getId()).equals(V2TIMManager.getInstance().getLoginUser()));
        start(com.solnelia.lovenote.controller.activity.main.HomeActivity.class, null);
        V2TIMManager.getInstance().joinGroup(roomOfA, "", null);
        shadowOf(Looper.getMainLooper()).idle();
        PlayMessageBean info = new PlayMessageBean();
        info.setCmd("videoInfo");
        info.setGroupId(roomOfA);
        info.setSenderId(String.valueOf(a.getId()));
        PlayMessageBean.MsgBean playing = new PlayMessageBean.MsgBean();
        playing.setVodId(4);
        playing.setPlayUrl("http://127.0.0.1/media/2/4.mp4");
        playing.setName("海边的猫");
        playing.setPlaying(true);
        info.setMsg(playing);
        // Drains every intent started so far, so the next one taken can only come from the
        // videoInfo.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // earlier starts are not what this checks
        }
        // A's session sends videoInfo into the group. B's home screen must start the video screen
        // as a guest, with the bean attached.
        host.send(info, roomOfA);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(VideoDetailActivity.TYPE_MESSAGE_VIDEO, opened.getIntExtra("type", 0));
        assertEquals(roomOfA, opened.getStringExtra("roomId"));
        assertFalse(opened.getBooleanExtra("isHost", true));
        assertEquals("videoInfo", ((PlayMessageBean) opened.getSerializableExtra("PlayMessageBean")).getCmd());
        // B opens it and leaves at once, before the room's member list comes back (it comes at the next idle)
        ActivityController<VideoDetailActivity> left = Robolectric.buildActivity(VideoDetailActivity.class, opened).create().start().postCreate(null).resume();
        // The controller above went through create, start, postCreate and resume but not visible.
        // Finishing and destroying it straight away is the whole check, which passes if this and
        // the final idle throw nothing.
        left.get().finish();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The search history the screen shows (its tag list). */
    private static List<?> historyOf(HotSearchActivity search) {
        // historyList is private, so it is read by reflection. Its values are copied into a new
        // list, so later changes by the screen do not alter what the test compares.
        try {
            java.lang.reflect.Field history = HotSearchActivity.class.getDeclaredField("historyList");
            history.setAccessible(true);
            return new ArrayList<>((List<?>) history.get(search));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void searchKeepsHistoryNewestFirstAndHotKeys() throws Exception {
        register("阿南");
        HotSearchActivity search = start(HotSearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), HotSearchActivity.class).putExtra("roomId", "1"));
        RecyclerView hot = search.findViewById(R.id.rvHotSearch);
        // Five hot keys must load, with the expected key first.
        await(() -> rows(hot) == 5);
        assertEquals("星河", ((BaseQuickAdapter) hot.getAdapter()).getData().get(0));
        // the history panel is cleared first, as the user would
        search.findViewById(R.id.tvHistoryClear).performClick();
        // Confirming the dialog's right button empties the history, so entries left by earlier
        // searches do not affect the order checked below.
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = search.findViewById(R.id.etSearch);
        // Each search is awaited until its keyword shows in the history, so the three are added in
        // a known order.
        for (String keyword : Arrays.asList("海", "星河", "晚安")) {
            input.setText(keyword);
            search.findViewById(R.id.tvSearch).performClick();
            await(() -> historyOf(search).contains(keyword));
        }
        // Newest first: the last search leads and the first comes last.
        assertEquals(Arrays.asList("晚安", "星河", "海"), historyOf(search));
        // typed and searched at once: the suggestions due later don't hide the results
        input.setText("星河");
        // Typed and searched at once, the search results must come up with one row.
        search.findViewById(R.id.tvSearch).performClick();
        RecyclerView vods = search.findViewById(R.id.rvSearchVod);
        await(() -> vods.getVisibility() == View.VISIBLE && rows(vods) == 1);
        // Ten rounds of 100 ms looper time let pending suggestion work run. The results list must
        // still be visible afterwards.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, vods.getVisibility());
        // an empty search only shows the hint
        input.setText("  ");
        // A keyword of spaces counts as empty, and the toast must repeat the field's hint.
        search.findViewById(R.id.tvSearch).performClick();
        assertEquals(input.getHint().toString(), ShadowToast.getTextOfLatestToast());
    }
}
