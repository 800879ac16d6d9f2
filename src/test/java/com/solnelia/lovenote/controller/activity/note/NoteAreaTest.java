/*
 * Robolectric tests that use the note tab's screens as a user would, against a local backend
 * server whose SMS codes the tests read directly. Each test first builds a fresh couple through
 * the API with register, pairedCouple and signIn, then opens activities, types and clicks, and
 * checks both the views and what the API returns afterwards. UserSession's static fields decide
 * whose token the API calls carry, so switching users is done only by setting the session. Static
 * state is shared across tests: the phone counter, the shown-module list of NoteCustomActivity and
 * the unlocked flag of NoteFragment.
 */
package com.solnelia.lovenote.controller.activity.note;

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
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelia.base.common.DateUtils;
import com.solnelia.base.tool.LunarCalendar;
import com.solnelia.host.backend.BackendServer;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.adapter.note.GiftAdapter;
import com.solnelia.lovenote.controller.adapter.note.ModelAdapter;
import com.solnelia.lovenote.controller.fragment.main.NoteFragment;
import com.solnelia.lovenote.core.ListSyncUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.dialog.DialogHelper;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Food;
import com.solnelia.lovenote.model.entity.Gift;
import com.solnelia.lovenote.model.entity.Lock;
import com.solnelia.lovenote.model.entity.Souvenir;
import com.solnelia.lovenote.model.entity.Souvenirs;
import com.solnelia.lovenote.model.entity.User;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The note tab's screens on the backend replacement, used as a user would, with a paired couple.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteAreaTest {

    /**
     * Counter behind every registered phone number, so each test gets users no earlier test has
     * used; serial 7 yields "1390000" + "0007" = "13900000007".
     */
    private static int phoneSerial = 0;

    @Before
    public void pointAppAtBackend() throws Exception {
                // Runs before each test and clears me, partner and vip, so no user from an earlier
                // test carries over into the next one's requests.
                BackendTestSupport.pointAppAtBackend();
        UserSession.setMe(null);
        UserSession.setPartner(null);
        UserSession.setVip(null);
    }


    /**
     * Registers a new user with the code the server recorded for that phone, then stores the user
     * and the returned limit in the session; from then on, API calls act as this user until the
     * session changes.
     */
    private static User register() throws Exception {
        String phone = "1390000" + String.format("%04d", ++phoneSerial);
        api().userSmsSend(phone).execute();
        Result result = api().userRegister(phone, "secret", BackendServer.smsCode(phone)).execute().body();
        User me = result.getData().getUser();
        UserSession.setMe(me);
        UserSession.setLimit(result.getData().getLimit());
        return me;
    }

    private static void signIn(User user) throws Exception {
        UserSession.setMe(user);
        // me is set before the home request, so the couple and partner stored are the ones
        // returned for this user.
        Result home = api().coupleHomeGet().execute().body();
        UserSession.setCouple(home.getData().getCouple());
        UserSession.setPartner(home.getData().getTa());
    }

    /**
     * A invites B and B accepts; A is signed in afterwards.
     */
    private static User[] pairedCouple() throws Exception {
        // Registering B first and A second leaves A as the session user, so the invite is sent by
        // A to B's phone.
        User b = register();
        User a = register();
        assertEquals(0, api().coupleInvite(b.getPhone()).execute().body().getCode());
        // Switches the session to B so that the state update is B's answer to the invite.
        UserSession.setMe(b);
        assertEquals(0, api().coupleStateUpdate(520).execute().body().getCode());
        // Signing A in again refreshes couple and partner, which were still unset in A's session;
        // index 0 of the result is always the signed-in user.
        signIn(a);
        return new User[]{a, b};
    }


    /**
     * ButterKnife lets one click through per main-looper pass, as a finger would.
     */
    private static void click(View view) {
        // Idling first also runs any UI work queued by earlier steps, so the click sees the screen
        // in its settled state.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static BaseQuickAdapter<?, ?> listOf(Activity activity) {
        // Assumes the activity's list has the id rv and a BaseQuickAdapter; list screens, pickers
        // and the food list all share that layout.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rv)).getAdapter();
    }

    private static List<Souvenir> souvenirs(boolean done) throws Exception {
        // Only the first page is fetched; the tests create at most a few souvenirs, so they all
        // fit on it.
        return api().noteSouvenirListGet(done, 0).execute().body().getData().getSouvenirList();
    }

    private static EditAnniveraryActivity newAnniversary() {
        // Without a souvenir extra the edit screen creates a new anniversary; isDone true marks it
        // as already happened.
        return Robolectric.buildActivity(EditAnniveraryActivity.class,
                intent(EditAnniveraryActivity.class).putExtra("isDone", true)).setup().get();
    }

    @Test
    public void anniversaryWithTitleShowsInListTimelineAndDetails() throws Exception {
        // Saves one titled anniversary and then checks that it shows up in three places: the list
        // screen, the couple home data and the details screen.
        pairedCouple();
        EditAnniveraryActivity edit = newAnniversary();
        ((EditText) edit.findViewById(R.id.et_anniversary_name)).setText("第一次约会");
        click(edit.findViewById(R.id.tv_save_anniversary));
        // Saving is asynchronous, and the screen finishes only after the server accepts it, so
        // finishing is the sign of success.
        await(edit::isFinishing);
        assertTrue(edit.isFinishing());
        Souvenir saved = souvenirs(true).get(0);
        assertEquals("第一次约会", saved.getTitle());

        SouvenirListActivity list = Robolectric.buildActivity(SouvenirListActivity.class).setup().get();
        // The list lives in a fragment inside the ViewPager; searching the pager finds the rv of
        // the page that is currently shown.
        RecyclerView rv = ((ViewPager) list.findViewById(R.id.vpFragment)).findViewById(R.id.rv);
        // The adapter is set and filled only after the list request returns, so the test waits for
        // both before reading item 0.
        await(() -> rv.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() > 0);
        assertEquals("第一次约会", ((Souvenir) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(0)).getTitle());

        assertEquals("第一次约会", api().coupleHomeGet().execute().body().getData().getSouvenirList().get(0).getTitle());

        // The extras match those a list row passes when it opens details for an entry of the
        // signed-in user.
        AnniversaryDetailsActivity details = Robolectric.buildActivity(AnniversaryDetailsActivity.class,
                intent(AnniversaryDetailsActivity.class).putExtra("sid", saved.getId())
                        .putExtra("title", saved.getTitle()).putExtra("isMine", true)).setup().get();
        TextView tvNormalTitle = details.findViewById(R.id.tv_normal_title);
        // The title view is filled only after the details request answers.
        await(() -> "第一次约会".contentEquals(tvNormalTitle.getText()));
        assertEquals("第一次约会", tvNormalTitle.getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.cl_normal).getVisibility());
    }

    @Test
    public void emptyTitleIsRefusedAndNothingSaved() throws Exception {
        pairedCouple();
        EditAnniveraryActivity edit = newAnniversary();
        click(edit.findViewById(R.id.tv_save_anniversary));
        // Idling lets the toast from the refused save be posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // Checking the backend as well shows the refusal happens before any request is made, not
        // after a failed one.
        assertTrue(souvenirs(true).isEmpty());
    }

    @Test
    public void anniversaryIsEditedAndDeleted() throws Exception {
        // The anniversary is created through the API with a type of 1 and an interval notice of 3,
        // which the edit screen never touches.
        pairedCouple();
        Souvenirs body = new Souvenirs();
        body.setTitle("纪念日");
        body.setDone(true);
        body.setHappenAt(DateUtils.getCurrentMillis() / 1000);
        body.setKalendar("2026-01-01 10:00");
        body.setSouvenirType(1);
        body.setIntervalNotice(3);
        Souvenir souvenir = api().souvenirs(body).execute().body().getData().getSouvenir();

        EditAnniveraryActivity edit = Robolectric.buildActivity(EditAnniveraryActivity.class,
                intent(EditAnniveraryActivity.class).putExtra("isDone", true).putExtra("souvenir", souvenir))
                .setup().get();
        EditText name = edit.findViewById(R.id.et_anniversary_name);
        assertEquals("纪念日", name.getText().toString());
        name.setText("改过的纪念日");
        click(edit.findViewById(R.id.tv_save_anniversary));
        await(edit::isFinishing);
        assertEquals("改过的纪念日", souvenirs(true).get(0).getTitle());
        // Type and notice surviving a title-only edit show that the screen sends back the fields
        // it loaded but did not change.
        assertEquals(1, souvenirs(true).get(0).getSouvenirType());
        assertEquals(3, souvenirs(true).get(0).getIntervalNotice());

        // A second screen opened with the same souvenir object shows the delete icon, which
        // appears only when an existing entry is edited.
        EditAnniveraryActivity delete = Robolectric.buildActivity(EditAnniveraryActivity.class,
                intent(EditAnniveraryActivity.class).putExtra("isDone", true).putExtra("souvenir", souvenir))
                .setup().get();
        assertEquals(View.VISIBLE, delete.findViewById(R.id.im_delete).getVisibility());
        click(delete.findViewById(R.id.im_delete));
        shadowOf(Looper.getMainLooper()).idle();
        // The delete confirmation is a DialogHelper fragment and not a plain Dialog, so it is
        // found through the support fragment manager.
        DialogHelper dialog = null;
        for (Fragment fragment : delete.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogHelper) dialog = (DialogHelper) fragment;
        }
        assertNotNull(dialog);
        // tv_right_btn confirms the delete, and the screen finishes once the server has removed
        // the entry.
        dialog.getDialog().findViewById(R.id.tv_right_btn).performClick();
        await(delete::isFinishing);
        assertTrue(souvenirs(true).isEmpty());
    }

    @Test
    public void lunarOptionShowsTheLunarDateAndSavesCalendarOne() throws Exception {
        pairedCouple();
        EditAnniveraryActivity edit = newAnniversary();
        TextView tvTime = edit.findViewById(R.id.tv_time);
        // Confirming the picker without changing anything writes the current time in "yyyy-MM-dd
        // HH:mm".
        click(edit.findViewById(R.id.ll_selection_period));
        Dialog picker = ShadowDialog.getLatestDialog();
        click(picker.findViewById(R.id.tv_confirm));
        Calendar now = Calendar.getInstance();
        assertEquals(DateUtils.format(now.getTimeInMillis(), "yyyy-MM-dd HH:mm"), tvTime.getText().toString());

        click(edit.findViewById(R.id.ll_selection_period));
        picker = ShadowDialog.getLatestDialog();
        // Switching the picker to the lunar calendar before confirming changes the text format.
        // For year 2026 and 10:05 the text reads "2026年农历", then the lunar month and day from
        // LunarCalendar, then " 10:05".
        click(picker.findViewById(R.id.tv_lunar_calendar));
        click(picker.findViewById(R.id.tv_confirm));
        String lunar = new LunarCalendar().solarToLunar(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH));
        assertEquals(now.get(Calendar.YEAR) + "年农历" + lunar + " " + DateUtils.format(now.getTimeInMillis(), "HH:mm"),
                tvTime.getText().toString());

        ((EditText) edit.findViewById(R.id.et_anniversary_name)).setText("农历生日");
        click(edit.findViewById(R.id.tv_save_anniversary));
        await(edit::isFinishing);
        Souvenir saved = souvenirs(true).get(0);
        // A lunar date is saved with calendar 1, and kalendar holds exactly the text shown on
        // screen.
        assertEquals(1, saved.getCalendar());
        assertEquals(tvTime.getText().toString(), saved.getKalendar());
    }

    @Test
    public void foodAddedTwiceListsBothAndOnlyTheAuthorDeletes() throws Exception {
        User[] couple = pairedCouple();
        FoodListActivity list = Robolectric.buildActivity(FoodListActivity.class).setup().get();
        // The list's own first load has to end before entries are added, so that its later refresh
        // is the one that picks them up.
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> !((SwipeRefreshLayout) list.findViewById(R.id.srl)).isRefreshing());
        for (String title : new String[]{"火锅", "烤鱼"}) {
            // A fresh edit screen for each title, as the add button would open.
            FoodEditActivity edit = Robolectric.buildActivity(FoodEditActivity.class).setup().get();
            ((EditText) edit.findViewById(R.id.etTitle)).setText(title);
            click(edit.findViewById(R.id.tvSave));
            await(edit::isFinishing);
        }
        // The list is never reopened; both entries must arrive through its own refresh after each
        // edit screen closes.
        await(() -> listOf(list).getData().size() >= 2);
        assertEquals(2, listOf(list).getData().size());

        // B adds an entry through the API as the session user, then A is signed in again for the
        // rest of the test.
        signIn(couple[1]);
        Food partnerFood = new Food();
        partnerFood.setTitle("奶茶");
        partnerFood = api().noteFoodAdd(partnerFood).execute().body().getData().getFood();
        signIn(couple[0]);

        FoodEditActivity other = Robolectric.buildActivity(FoodEditActivity.class,
                intent(FoodEditActivity.class).putExtra(BaseNoteEditActivity.EXTRA_ENTRY, partnerFood)).setup().get();
        click(other.findViewById(R.id.tvDelete));
        shadowOf(Looper.getMainLooper()).idle();
        // The screen refuses to delete the partner's entry locally, with a toast, and sends no
        // request.
        assertEquals(other.getString(R.string.can_operation_self_create_note), ShadowToast.getTextOfLatestToast());
        // The server refuses the same delete on its own with code 403, so the rule holds even if
        // the screen is bypassed.
        assertEquals(403, api().noteFoodDel(partnerFood.getId()).execute().body().getCode());
        // Three entries remain: A's two plus B's one, since the list returns both partners'
        // entries.
        assertEquals(3, api().noteFoodListGet(0).execute().body().getData().getFoodList().size());

        // Item 0 of A's list is one of A's own two entries, because it was loaded before B added
        // anything.
        Food own = (Food) listOf(list).getData().get(0);
        FoodEditActivity mine = Robolectric.buildActivity(FoodEditActivity.class,
                intent(FoodEditActivity.class).putExtra(BaseNoteEditActivity.EXTRA_ENTRY, own)).setup().get();
        click(mine.findViewById(R.id.tvDelete));
        await(mine::isFinishing);
        // The author's delete goes through, and the count drops from 3 to 2.
        assertEquals(2, api().noteFoodListGet(0).execute().body().getData().getFoodList().size());
    }

    @Test
    public void statisticsCountTheEntries() throws Exception {
        pairedCouple();
        for (String title : new String[]{"火锅", "烤鱼"}) {
            Food food = new Food();
            food.setTitle(title);
            api().noteFoodAdd(food).execute();
        }
        NoteTotalActivity total = Robolectric.buildActivity(NoteTotalActivity.class).setup().get();
        TextView tvFood = total.findViewById(R.id.tvFood);
        // The count arrives with the statistics request, so the test waits for "2" instead of
        // reading it at once.
        await(() -> "2".contentEquals(tvFood.getText()));
        assertEquals("2", tvFood.getText().toString());
        click(total.findViewById(R.id.cvFood));
        // Robolectric only records the started intent, so the test checks which screen it targets
        // without opening it.
        assertEquals(FoodListActivity.class.getName(),
                shadowOf(total).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The note tab in a host screen, as the home screen's pager would show it.
     */
    private static NoteFragment showNoteTab(Activity host) {
        // The host is cast to NoteCustomActivity to reach its support fragment manager; any other
        // host type throws ClassCastException.
        NoteFragment fragment = NoteFragment.newInstance();
        ((NoteCustomActivity) host).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        // commitNow attaches the fragment at once, and idling runs the work it posts after its
        // view is created.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void eachModuleOfTheGridOpensItsScreenAndHidingOneHidesIt() throws Exception {
        pairedCouple();
        NoteCustomActivity custom = Robolectric.buildActivity(NoteCustomActivity.class).setup().get();
        NoteFragment tab = showNoteTab(custom);
        RecyclerView grid = tab.getView().findViewById(R.id.rv);
        ModelAdapter adapter = (ModelAdapter) grid.getAdapter();
        // The grid's data is the list of module type ints currently shown.
        List<Integer> models = (List<Integer>) adapter.getData();
        assertTrue(models.contains(ModelAdapter.TYPE_FOOD));
        for (int i = 0; i < models.size(); i++) {
            adapter.openModel(i);
            // Each openModel call leaves exactly one started intent, and getNextStartedActivity
            // removes it, so the next loop pass reads only its own.
            Intent started = shadowOf(custom).getNextStartedActivity();
            assertNotNull("module " + models.get(i), started);
            // Each target screen is built with the intent it was started with, and must not finish
            // itself during setup.
            Activity screen = Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(started.getComponent().getClassName()), started)
                    .setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(screen.isFinishing());
        }

        // cvFood on the customise screen toggles whether the food module is shown, and the shown
        // list is static.
        click(custom.findViewById(R.id.cvFood));
        assertFalse(NoteCustomActivity.getShownModels().contains(ModelAdapter.TYPE_FOOD));
        // The tab reads the shown modules when it resumes, so onResume is called by hand to make
        // the grid pick up the change.
        tab.onResume();
        assertFalse(((List<Integer>) adapter.getData()).contains(ModelAdapter.TYPE_FOOD));
        // Toggling back leaves food shown again, so the static list ends as it began.
        click(custom.findViewById(R.id.cvFood));
        assertTrue(NoteCustomActivity.getShownModels().contains(ModelAdapter.TYPE_FOOD));
    }

    private static void post(String path, String json, User user) throws Exception {
        // Sends a raw JSON POST to the server with the user's token header, bypassing the API
        // interface; the response is closed and its status is not checked.
        new OkHttpClient().newCall(new Request.Builder().url(BackendServer.baseUrl() + path)
                .header("userToken", user.getUserToken())
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void eachModuleScreenListsWhatTheBackendHolds() throws Exception {
        User me = pairedCouple()[0];
        long now = DateUtils.getCurrentMillis() / 1000;
        // Each row pairs an endpoint under note/ with the JSON body that creates one entry there;
        // happenAt is in seconds, like the other tests.
        String[][] entries = {
                {"shy", "{\"happenAt\":" + now + "}"},
                {"sleep", "{\"sleep\":true}"},
                {"menses", "{\"start\":true,\"year\":2026,\"monthOfYear\":3,\"dayOfMonth\":7}"},
                {"word", "{\"contentType\":0,\"contentText\":\"早安\"}"},
                {"whisper", "{\"content\":\"悄悄话\",\"channel\":\"a\"}"},
                {"video", "{\"title\":\"海边\",\"happenAt\":" + now + ",\"contentVideo\":\"v.mp4\"}"},
                {"promise", "{\"contentText\":\"每天说晚安\",\"happenAt\":" + now + "}"},
                {"travel", "{\"title\":\"去海边\",\"happenAt\":" + now + "}"},
                {"gift", "{\"title\":\"花\",\"happenAt\":" + now + "}"},
                {"movie", "{\"title\":\"电影\",\"happenAt\":" + now + "}"},
                {"diary", "{\"contentText\":\"今天很开心\",\"happenAt\":" + now + "}"},
                {"dream", "{\"contentText\":\"梦\",\"happenAt\":" + now + "}"},
                {"audio", "{\"title\":\"录音\",\"happenAt\":" + now + "}"},
                {"award", "{\"contentText\":\"奖励\",\"happenAt\":" + now + "}"},
                {"angry", "{\"contentText\":\"生气\",\"happenAt\":" + now + "}"},
                {"picture", "{\"contentImage\":\"p.jpg\",\"happenAt\":" + now + "}"},
        };
        for (String[] entry : entries) post("note/" + entry[0], entry[1], me);
        // The screens follow the order of the rows, with pictures listed on AlbumListActivity.
        // TrendsListActivity has no post of its own, so it passes only if the posts above produce
        // entries that it lists.
        Class<?>[] screens = {ShyActivity.class, SleepActivity.class, MensesActivity.class, WordListActivity.class,
                WhisperListActivity.class, VideoListActivity.class, PromiseListActivity.class, TravelListActivity.class,
                GiftListActivity.class, MovieListActivity.class, DiaryListActivity.class, DreamListActivity.class,
                AudioListActivity.class, AwardListActivity.class, AngryListActivity.class, AlbumListActivity.class,
                TrendsListActivity.class};
        for (Class<?> screen : screens) {
            Activity list = Robolectric.buildActivity((Class<? extends Activity>) screen).setup().get();
            // Each list loads asynchronously, and the screen's class name labels the failure if
            // one never fills.
            await(() -> listOf(list).getData().size() > 0);
            assertTrue(screen.getSimpleName(), listOf(list).getData().size() > 0);
            RecyclerView rv = list.findViewById(R.id.rv);
            // Robolectric never lays out a RecyclerView by itself, so measuring and laying out at
            // 1080 by 1920 makes it create rows; a child count above zero shows the rows bind, not
            // only that data exists.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            assertTrue(screen.getSimpleName(), rv.getChildCount() > 0);
        }
    }

    @Test
    public void aGiftPickedForThisYearShowsOnTheSouvenir() throws Exception {
        pairedCouple();
        Souvenirs body = new Souvenirs();
        body.setTitle("纪念日");
        body.setDone(true);
        body.setHappenAt(DateUtils.getCurrentMillis() / 1000);
        // A done souvenir and a gift made through the API are the two sides the edit screen links.
        Souvenir souvenir = api().souvenirs(body).execute().body().getData().getSouvenir();
        Gift gift = new Gift();
        gift.setTitle("项链");
        api().noteGiftAdd(gift).execute();
        int year = Calendar.getInstance().get(Calendar.YEAR);

        SouvenirEditForeignActivity edit = Robolectric.buildActivity(SouvenirEditForeignActivity.class,
                intent(SouvenirEditForeignActivity.class).putExtra("souvenir", souvenir).putExtra("year", year))
                .setup().get();
        // Adding a gift starts the gift list in pick mode, and the test checks the pick flag
        // before building that list from the same intent.
        click(edit.findViewById(R.id.llGiftAdd));
        Intent started = shadowOf(edit).getNextStartedActivity();
        assertTrue(started.getBooleanExtra(BaseNoteListActivity.EXTRA_PICK, false));
        GiftListActivity pick = Robolectric.buildActivity(GiftListActivity.class, started).setup().get();
        await(() -> listOf(pick).getData().size() > 0);
        ((GiftAdapter) listOf(pick)).finishAndRefreshGift(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.rvGift)).getAdapter().getItemCount());
        // The confirm menu item saves the link, and the screen finishes once the server accepts
        // it.
        shadowOf(edit).clickMenuItem(R.id.menuConfirm);
        await(edit::isFinishing);

        Souvenir saved = souvenirs(true).get(0);
        // Gifts are stored per year on the souvenir, so only those of the chosen year are counted.
        assertEquals(1, ListSyncUtils.getSouvenirGiftsByYear(saved.getSouvenirGiftList(), year).size());
        SouvenirDetailDoneActivity detail = Robolectric.buildActivity(SouvenirDetailDoneActivity.class,
                intent(SouvenirDetailDoneActivity.class).putExtra("sid", saved.getId())).setup().get();
        // rvGift can be absent until the detail screen loads, so the wait checks for null before
        // it reads the adapter.
        await(() -> detail.findViewById(R.id.rvGift) != null
                && ((RecyclerView) detail.findViewById(R.id.rvGift)).getAdapter().getItemCount() > 0);
        assertEquals("项链", ((Gift) ((BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.rvGift))
                .getAdapter()).getData().get(0)).getTitle());
    }

    private static Lock lock() throws Exception {
        // The couple has at most one lock entry; an empty list means no password has ever been
        // set.
        List<Lock> locks = api().noteLockGet(0).execute().body().getData().getLockList();
        return locks.isEmpty() ? null : locks.get(0);
    }

    @Test
    public void lockPasswordIsSetTurnedOffOnlyWithItAndOnAndResetByCode() throws Exception {
        User[] couple = pairedCouple();
        LockActivity screen = Robolectric.buildActivity(LockActivity.class).setup().get();
        // The open icon shows once the screen has loaded and found no lock.
        await(() -> screen.findViewById(R.id.ivLockOpen).getVisibility() == View.VISIBLE);
        click(screen.findViewById(R.id.btnPwd));
        ((EditText) screen.findViewById(R.id.etPwd)).setText("1234");
        click(screen.findViewById(R.id.btnOk));
        await(() -> screen.findViewById(R.id.ivLockClose).getVisibility() == View.VISIBLE);
        assertTrue(lock().isLock());
        assertEquals("1234", lock().getPassword());

        click(screen.findViewById(R.id.btnToggleLock));
        // Turning the lock off asks only for the current password; the SMS code row stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.llCode).getVisibility());
        ((EditText) screen.findViewById(R.id.etPwd)).setText("0000");
        click(screen.findViewById(R.id.btnOk));
        // A wrong password shows a toast and leaves the server-side lock on.
        assertEquals(screen.getString(R.string.note_lock_pwd_wrong), ShadowToast.getTextOfLatestToast());
        assertTrue(lock().isLock());
        ((EditText) screen.findViewById(R.id.etPwd)).setText("1234");
        click(screen.findViewById(R.id.btnOk));
        await(() -> screen.findViewById(R.id.ivLockOpen).getVisibility() == View.VISIBLE);
        assertFalse(lock().isLock());
        // Turning the lock on again needs no password and applies at once.
        click(screen.findViewById(R.id.btnToggleLock));
        await(() -> screen.findViewById(R.id.ivLockClose).getVisibility() == View.VISIBLE);
        assertTrue(lock().isLock());

        click(screen.findViewById(R.id.btnPwd));
        // With a password already set, the password button also asks for an SMS code, which is how
        // the password is reset.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llCode).getVisibility());
        click(screen.findViewById(R.id.btnSendCode));
        // The code is sent to A's phone, and the test waits until the server has recorded it.
        await(() -> BackendServer.smsCode(couple[0].getPhone()) != null);
        ((EditText) screen.findViewById(R.id.etPwd)).setText("5678");
        ((EditText) screen.findViewById(R.id.etCode)).setText(BackendServer.smsCode(couple[0].getPhone()));
        click(screen.findViewById(R.id.btnOk));
        // lock() throws checked exceptions, which the wait condition cannot pass on, so a failed
        // request counts as not yet done and the wait goes on.
        await(() -> {
            try {
                return "5678".equals(lock().getPassword());
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals("5678", lock().getPassword());
    }

    @Test
    public void noteTabAsksTheLockPasswordAndRefusesAWrongOne() throws Exception {
        pairedCouple();
        Lock lock = new Lock();
        lock.setPassword("1234");
        lock.setLock(true);
        api().noteLockAdd(lock).execute();
        // unlocked is a static field, so an earlier unlock in the same JVM would skip the prompt;
        // it is reset by reflection, with a null target since it is static.
        java.lang.reflect.Field unlocked = NoteFragment.class.getDeclaredField("unlocked");
        unlocked.setAccessible(true);
        unlocked.setBoolean(null, false);
        NoteCustomActivity host = Robolectric.buildActivity(NoteCustomActivity.class).setup().get();
        NoteFragment tab = showNoteTab(host);
        // The password prompt is shown asynchronously after the lock state loads, so the test
        // waits for a showing MaterialDialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());

        ask.getInputEditText().setText("0000");
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(host.getString(R.string.note_lock_pwd_wrong), ShadowToast.getTextOfLatestToast());
        // A wrong password keeps the prompt open, and while it stays locked, tapping a module
        // starts nothing.
        assertTrue(ask.isShowing());
        click(tab.getView().findViewById(R.id.tvSouvenir));
        assertNull(shadowOf(host).getNextStartedActivity());

        ask.getInputEditText().setText("1234");
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        // The right password closes the prompt, after which the same tap opens the souvenir list.
        assertFalse(ask.isShowing());
        click(tab.getView().findViewById(R.id.tvSouvenir));
        assertEquals(SouvenirListActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
