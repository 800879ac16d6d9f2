/*
 * Robolectric tests that drive the real API client and VipListActivity against the backend
 * replacement. Before each test, click state and base URLs are reset and the user is signed out.
 * register creates a fresh user by requesting an SMS code, reading it back from the backend and
 * registering with it. Asynchronous callbacks write into one-element arrays, which the await
 * lambdas can read, and await pumps the main looper until the value is set.
 */
package com.solnelia.lovenote.ad;

import static com.solnelia.lovenote.BackendTestSupport.await;
import com.solnelia.lovenote.BackendTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.solnelia.host.backend.BackendServer;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.more.VipListActivity;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.User;
import com.solnelia.lovenote.model.entity.Word;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The client against the backend replacement: a first-commit screen paging through it, a refused
 * call, and an owner-only delete refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * This counter is mixed into the generated phone numbers, so two registrations in the same
     * microsecond still differ.
     */
    private static int phoneSerial = 0;

    @Before
    public void pointAppAtBackend() throws Exception {
        BackendTestSupport.pointAppAtBackend();
        UserSession.setMe(null);
    }

    private static User register() throws Exception {
        // The number is 139 followed by eight digits: microseconds plus the counter, modulo 10^8,
        // zero-padded. For example, a sum of 1234567 gives 13901234567.
        String phone = String.format("139%08d", (System.nanoTime() / 1000 + ++phoneSerial) % 100000000);
        API api = new ApiClient().create(API.class);
        api.userSmsSend(phone).execute();
        // The backend hands back the code it issued, so no real SMS is needed. body() is used
        // unchecked, so a failed call ends the test with an exception.
        Result result = api.userRegister(phone, "secret", BackendServer.smsCode(phone)).execute().body();
        return result.getData().getUser();
    }


    @Test
    public void vipListPagesTheRecordsOfTheSignedInUser() throws Exception {
        User me = register();
        UserSession.setMe(me);
        // Sets up VIP for this user on the backend, which the test then expects to see as exactly
        // one list entry.
        BackendServer.setVip(me.getId(), 31);

        VipListActivity activity = Robolectric.buildActivity(VipListActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The adapter fills asynchronously after setup, so the test waits for a first item before
        // counting.
        await(() -> adapter.getData().size() > 0);

        assertEquals(1, adapter.getData().size());
    }

    @Test
    public void refusedCallReachesFailureWithTheMessage() throws Exception {
        // Nobody is signed in: the backend refuses, the screen stops refreshing and shows nothing.
        VipListActivity activity = Robolectric.buildActivity(VipListActivity.class).setup().get();
        SwipeRefreshLayout srl = activity.findViewById(R.id.srl);
        RecyclerView rv = activity.findViewById(R.id.rv);
        // The wait ends when refreshing stops, and the following assert fails if the wait timed
        // out instead.
        await(() -> !srl.isRefreshing());
        assertFalse(srl.isRefreshing());
        assertEquals(0, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());

        String[] failure = new String[1];
        // The same call, made directly through ApiClient.enqueue while signed out, shows the
        // refusal reaching onFailure with the backend's code and message. The null second argument
        // is passed as it stands.
        ApiClient.enqueue(new ApiClient().create(API.class).moreVipListGet(0), null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                failure[0] = "success";
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                failure[0] = code + " " + msg;
            }
        });
        await(() -> failure[0] != null);
        // Code and message are joined with a space, so both must match exactly, message included.
        assertEquals("401 请先登录", failure[0]);
    }

    @Test
    public void deletingThePartnersWordIsRefused() throws Exception {
        User author = register();
        UserSession.setMe(author);
        Word word = new Word();
        word.setContentText("早点睡");
        Result added = new ApiClient().create(API.class).noteWordAdd(word).execute().body();
        assertEquals(0, added.getCode());
        // The word's id, as the word list gives it.
        String list = new OkHttpClient().newCall(new Request.Builder()
                .url(BackendServer.baseUrl() + "note/word?page=0").header("userToken", author.getUserToken())
                .build()).execute().body().string();
        // Reads data.wordList[0].id from the raw JSON. The freshly registered author has added
        // only this one word.
        long wordId = new JsonParser().parse(list).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonArray("wordList").get(0).getAsJsonObject().get("id").getAsLong();

        // Switches the session to a second fresh user who is not the author.
        UserSession.setMe(register());
        String[] outcome = new String[1];
        ApiClient.enqueue(new ApiClient().create(API.class).noteWordDel(wordId), null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                outcome[0] = "deleted";
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                outcome[0] = code + " " + msg;
            }
        });
        await(() -> outcome[0] != null);
        // Expects 403 with the backend's message, which shows that the backend checks ownership
        // against the signed-in user.
        assertEquals("403 只能删除自己的内容", outcome[0]);

        // Signing back in as the author and deleting then succeeds, which shows the word still
        // existed and the earlier refusal was about ownership.
        UserSession.setMe(author);
        Result deleted = new ApiClient().create(API.class).noteWordDel(wordId).execute().body();
        assertEquals(0, deleted.getCode());
    }
}
