/*
 * Drives the settings and topic screens under Robolectric against BackendServer, registering fresh
 * users through the API and then building activities, clicking views and confirming dialogs. Each
 * test waits with await until an asynchronous load reaches the UI before asserting. It idles the
 * main looper wherever a click or dialog is posted rather than run at once. Session state lives in
 * the static UserSession, so every test sets the signed-in user itself after the @Before reset.
 * Writes that have no screen go straight to the backend over OkHttp with the user's token.
 */
package com.solnelia.lovenote.controller;

import static com.solnelia.lovenote.BackendTestSupport.await;
import com.solnelia.lovenote.BackendTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.solnelia.host.backend.BackendServer;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.settings.HelpActivity;
import com.solnelia.lovenote.controller.activity.settings.NoticeListActivity;
import com.solnelia.lovenote.controller.activity.settings.SettingsActivity;
import com.solnelia.lovenote.controller.activity.settings.SuggestDetailActivity;
import com.solnelia.lovenote.controller.activity.settings.SuggestListActivity;
import com.solnelia.lovenote.controller.activity.settings.ThemeActivity;
import com.solnelia.lovenote.controller.activity.settings.UserProtocolActivity;
import com.solnelia.lovenote.controller.activity.topic.PostAddActivity;
import com.solnelia.lovenote.controller.activity.topic.PostDetailActivity;
import com.solnelia.lovenote.controller.activity.topic.PostKindListActivity;
import com.solnelia.lovenote.controller.activity.topic.PostMineActivity;
import com.solnelia.lovenote.controller.activity.topic.PostSearchActivity;
import com.solnelia.lovenote.controller.activity.topic.PostSubCommentListActivity;
import com.solnelia.lovenote.controller.activity.user.LoginActivity;
import com.solnelia.lovenote.controller.fragment.main.TopicFragment;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.entity.Post;
import com.solnelia.lovenote.model.entity.PostComment;
import com.solnelia.lovenote.model.entity.PostKindInfo;
import com.solnelia.lovenote.model.entity.Suggest;
import com.solnelia.lovenote.model.entity.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The settings screens and the topic screens against the backend replacement, used as a user
 * would: clicks, inputs and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTopicTest {

    /**
     * Counter shared by every test in the class. With the nanoTime remainder it gives each
     * registration a different phone: serial 1 and a remainder of 42 give 1370000000142. The
     * remainder is not padded, so numbers vary in length.
     */
    private static int phoneSerial = 0;

    /**
     * Before each test the app is aimed at BackendServer and the signed-in user is cleared. A test
     * starts logged out unless it calls UserSession.setMe itself.
     */
    @Before
    public void pointAppAtBackend() throws Exception {
        BackendTestSupport.pointAppAtBackend();
        UserSession.setMe(null);
    }

    /**
     * Sending the SMS makes the backend create a code, which BackendServer.smsCode hands back so
     * registration can pass it with the password. The new user is returned but not signed in. A
     * missing body fails the test with an exception.
     */
    private static User register() throws Exception {
        String phone = "1370000" + String.format("%04d", ++phoneSerial) + System.nanoTime() % 1000;
        API api = new ApiClient().create(API.class);
        api.userSmsSend(phone).execute();
        return api.userRegister(phone, "secret", BackendServer.smsCode(phone)).execute().body().getData().getUser();
    }


    /**
     * A write the app has no screen for (suggestions and their comments come from elsewhere).
     */
    private static String post(String path, String json, User user) throws Exception {
        // Posts raw JSON with the user's token in the userToken header. It returns the body text
        // whatever the status, so callers parse or ignore it themselves.
        return new OkHttpClient().newCall(new Request.Builder().url(BackendServer.baseUrl() + path)
                .header("userToken", user.getUserToken())
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().body().string();
    }

    /**
     * Explicit intent built on the test application, so extras can be added before the activity is
     * built from it.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Adapter of the screen's list with id rv. The cast throws if the screen has no such list or
     * uses a different adapter type.
     */
    private static BaseQuickAdapter<?, ?> listOf(Activity activity) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rv)).getAdapter();
    }

    /**
     * ViewPager.findViewById searches the pages the pager has attached and returns the first rv it
     * finds. That is null until a page has been inflated, which is why callers await a non-null
     * result before reading data.
     */
    private static BaseQuickAdapter<?, ?> firstPageOf(Activity activity) {
        RecyclerView rv = ((ViewPager) activity.findViewById(R.id.vpFragment)).findViewById(R.id.rv);
        return rv == null ? null : (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }

    /**
     * The looper is idled first because the dialog is shown by posted work. Then the positive
     * button of the most recent dialog is pressed. The assertion fails the test when no dialog was
     * shown.
     */
    private static void clickPositive() {
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void themePickedShowsOnTheNextScreen() throws Exception {
        // Clicking the blue row stores the choice, and idling lets posted work finish.
        // colorPrimary is then resolved in the theme of a screen created afterwards, so the test
        // passes only if the choice reaches new screens.
        UserSession.setMe(register());
        ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        theme.findViewById(R.id.rlBlue).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        NoticeListActivity next = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        TypedValue value = new TypedValue();
        next.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        assertEquals(next.getColor(R.color.theme_blue_primary), value.data);
    }

    @Test
    public void settingsOpensEachEntryAndLogsOut() throws Exception {
        UserSession.setMe(register());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Every row, from theme to password, must start some activity when clicked.
        int[] rows = {R.id.tvTheme, R.id.tvHelp, R.id.tvSuggestPush, R.id.tvSuggestFollow, R.id.tvSuggestFeedback,
                R.id.llNotice, R.id.tvUserProtocol, R.id.tvPassword};
        for (int row : rows) {
            settings.findViewById(row).performClick();
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // start caused by that row's click.
            assertNotNull(shadowOf(settings).getNextStartedActivity());
        }

        // Log out asks for confirmation first. After the positive button the screen starts
        // LoginActivity, and the session keeps a user object whose id is 0 rather than null.
        settings.findViewById(R.id.tvLogOut).performClick();
        clickPositive();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, UserSession.getMe().getId());
    }

    @Test
    public void helpOpensAtThePageOfItsScreen() {
        // The index extra picks the help page. For WEATHER the toolbar title must be the weather
        // string.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class,
                intent(HelpActivity.class).putExtra("index", HelpActivity.WEATHER)).setup().get();
        Toolbar tb = help.findViewById(R.id.tb);
        assertEquals(help.getString(R.string.weather), String.valueOf(tb.getTitle()));
    }

    @Test
    public void userAgreementOpensBeforeLogin() {
        // No user is signed in here, so the agreement text must load without a session. More than
        // 100 characters shows that real content was bound.
        UserProtocolActivity agreement = Robolectric.buildActivity(UserProtocolActivity.class).setup().get();
        TextView tvContent = agreement.findViewById(R.id.tvContent);
        assertTrue(tvContent.getText().length() > 100);
    }

    @Test
    public void suggestListsAndOnlyTheWriterDeletesAComment() throws Exception {
        User writer = register();
        User other = register();
        // Each suggestion is written as its own user over HTTP. The writer then comments on its
        // own suggestion, whose id is read from data.suggest.id in the reply.
        String added = post("set/suggest", "{\"title\":\"夜间模式\",\"contentText\":\"希望加上夜间模式\",\"kind\":20}", writer);
        post("set/suggest", "{\"title\":\"闪退\",\"contentText\":\"打开相册闪退\",\"kind\":10}", other);
        long sid = new JsonParser().parse(added).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonObject("suggest").get("id").getAsLong();
        post("set/suggest/comment", "{\"suggestId\":" + sid + ",\"contentText\":\"顶一下\"}", writer);

        UserSession.setMe(writer);
        // ENTRY_PUSH lists the signed-in user's own suggestions, so exactly the writer's one
        // appears. The follow entry stays empty because nothing was followed. Entry 2 lists all
        // suggestions, at least the two just added; the check uses >= since the backend may hold
        // more.
        SuggestListActivity mine = Robolectric.buildActivity(SuggestListActivity.class,
                intent(SuggestListActivity.class).putExtra("entry", SuggestListActivity.ENTRY_PUSH)).setup().get();
        await(() -> listOf(mine).getData().size() > 0);
        assertEquals(1, listOf(mine).getData().size());
        SuggestListActivity follow = Robolectric.buildActivity(SuggestListActivity.class,
                intent(SuggestListActivity.class).putExtra("entry", SuggestListActivity.ENTRY_FOLLOW)).setup().get();
        SuggestListActivity all = Robolectric.buildActivity(SuggestListActivity.class,
                intent(SuggestListActivity.class).putExtra("entry", 2)).setup().get();
        await(() -> listOf(all).getData().size() >= 2);
        assertTrue(listOf(all).getData().size() >= 2);
        assertEquals(0, listOf(follow).getData().size());
        // This Suggest object from the writer's list is passed whole in the detail intent for both
        // users.
        Suggest suggest = (Suggest) listOf(mine).getData().get(0);

        UserSession.setMe(other);
        SuggestDetailActivity notMine = Robolectric.buildActivity(SuggestDetailActivity.class,
                intent(SuggestDetailActivity.class).putExtra("suggest", suggest)).setup().get();
        await(() -> listOf(notMine).getData().size() > 0);
        // The dialog record is reset so a dialog from earlier steps cannot be mistaken for one
        // shown here. For a user who did not write the comment, confirmDelete must show nothing.
        ShadowDialog.reset();
        ((com.solnelia.lovenote.controller.adapter.settings.SuggestCommentAdapter) listOf(notMine)).confirmDelete(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        UserSession.setMe(writer);
        // As the writer, confirmDelete shows a confirmation. Accepting it removes the comment, and
        // the list must empty.
        SuggestDetailActivity own = Robolectric.buildActivity(SuggestDetailActivity.class,
                intent(SuggestDetailActivity.class).putExtra("suggest", suggest)).setup().get();
        await(() -> listOf(own).getData().size() > 0);
        ((com.solnelia.lovenote.controller.adapter.settings.SuggestCommentAdapter) listOf(own)).confirmDelete(0);
        clickPositive();
        await(() -> listOf(own).getData().isEmpty());
        assertEquals(0, listOf(own).getData().size());
    }

    @Test
    public void aPostAddedToAKindShowsInItsListAndInMyPostsAndTakesLikesAndComments() throws Exception {
        User me = register();
        UserSession.setMe(me);
        // Gives this user a VIP record on the backend, with the value 31, before any post is
        // written.
        BackendServer.setVip(me.getId(), 31);
        // the topic tab lists the kinds the backend holds
        PostMineActivity host = Robolectric.buildActivity(PostMineActivity.class).setup().get();
        // PostMineActivity only hosts TopicFragment here. commitNow attaches the fragment
        // synchronously, and its kinds are read back through a static getter once the load has
        // filled it.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TopicFragment.newInstance()).commitNow();
        await(() -> !TopicFragment.getPostKindInfoList().isEmpty());
        PostKindInfo kind = TopicFragment.getPostKindInfoList().get(0);
        PostKindListActivity kindList = Robolectric.buildActivity(PostKindListActivity.class,
                intent(PostKindListActivity.class).putExtra("kindInfo", kind)).setup().get();

        // The add button starts PostAddActivity for a result, and that same intent with its extras
        // builds the add screen. It is later handed to receiveResult, so the kind list sees
        // RESULT_OK for its own request and reloads.
        kindList.findViewById(R.id.llAdd).performClick();
        Intent addIntent = shadowOf(kindList).getNextStartedActivityForResult().intent;
        PostAddActivity add = Robolectric.buildActivity(PostAddActivity.class, addIntent).setup().get();
        ((TextView) add.findViewById(R.id.etTitle)).setText("第一次旅行");
        ((TextView) add.findViewById(R.id.etContent)).setText("去了海边");
        add.findViewById(R.id.btnPush).performClick();
        // The add screen finishes itself once the push has gone through.
        await(add::isFinishing);
        assertTrue(add.isFinishing());
        shadowOf(kindList).receiveResult(addIntent, Activity.RESULT_OK, null);
        await(() -> firstPageOf(kindList) != null && firstPageOf(kindList).getData().size() > 0);
        assertEquals(1, firstPageOf(kindList).getData().size());
        Post post = (Post) firstPageOf(kindList).getData().get(0);
        // The kind list shows two pager pages. The new post was filed under the first sub kind of
        // the chosen kind.
        assertEquals(2, ((ViewPager) kindList.findViewById(R.id.vpFragment)).getAdapter().getCount());
        assertEquals(kind.getPostSubKindInfoList().get(0).getKind(), post.getSubKind());

        // A fresh my-posts screen lists this new user's single post.
        PostMineActivity mine = Robolectric.buildActivity(PostMineActivity.class).setup().get();
        await(() -> firstPageOf(mine) != null && firstPageOf(mine).getData().size() > 0);
        assertEquals(1, firstPageOf(mine).getData().size());

        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                intent(PostDetailActivity.class).putExtra("pid", post.getId())).setup().get();
        TextView tvPoint = detail.findViewById(R.id.tvPoint);
        TextView tvCollect = detail.findViewById(R.id.tvCollect);
        // Waiting for the initial 0 means the detail load has returned before the click. Its reply
        // then cannot overwrite the counts that the clicks produce.
        await(() -> "0".equals(tvPoint.getText().toString()));
        detail.findViewById(R.id.llPoint).performClick();
        await(() -> "1".equals(tvPoint.getText().toString()));
        detail.findViewById(R.id.llCollect).performClick();
        await(() -> "1".equals(tvCollect.getText().toString()));
        assertEquals("1", tvPoint.getText().toString());
        assertEquals("1", tvCollect.getText().toString());

        // The comment button opens an input dialog, which shows only after the looper idles. The
        // text typed into its field is sent when the positive button is pressed.
        detail.findViewById(R.id.llComment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().setText("真好");
        clickPositive();
        await(() -> listOf(detail).getData().size() > 0);
        assertEquals(1, listOf(detail).getData().size());
        PostComment comment = (PostComment) listOf(detail).getData().get(0);

        PostSubCommentListActivity replies = Robolectric.buildActivity(PostSubCommentListActivity.class,
                intent(PostSubCommentListActivity.class).putExtra("pcid", comment.getId())).setup().get();
        // The replies screen shows the parent comment's text once its load has returned.
        await(() -> "真好".equals(((TextView) replies.findViewById(R.id.tvContent)).getText().toString()));
        replies.findViewById(R.id.llJab).performClick();
        // a bound click ignores the next click until the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) replies.findViewById(R.id.etComment)).setText("同感");
        // The counter shows the typed length against the limit, so two characters give 2/200.
        assertEquals("2/200", ((TextView) replies.findViewById(R.id.tvCommentLimit)).getText().toString());
        replies.findViewById(R.id.ivAddCommit).performClick();
        await(() -> listOf(replies).getData().size() > 0);
        assertEquals(1, listOf(replies).getData().size());

        PostSearchActivity search = Robolectric.buildActivity(PostSearchActivity.class).setup().get();
        ((TextView) search.findViewById(R.id.etSearch)).setText("旅行");
        search.findViewById(R.id.btnSearch).performClick();
        // A word from the post title finds exactly that one post.
        await(() -> listOf(search).getData().size() > 0);
        assertEquals(1, listOf(search).getData().size());
    }
}
