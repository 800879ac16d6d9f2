/*
 * Shows the couple's info line and a paged list of their state history. The header is built once
 * from the session's user and couple. The list loads page 0 on open and on pull to refresh, and
 * the next page on load-more, each through loadPage. pageIndex records the last page that actually
 * arrived, so paging moves forward only on success.
 */
package com.solnelia.lovenote.controller.activity.couple;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.settings.HelpActivity;
import com.solnelia.lovenote.controller.adapter.couple.CoupleStateAdapter;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Couple;
import com.solnelia.lovenote.model.entity.User;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

import java.util.Locale;

import retrofit2.Call;

/**
 * The couple's info (names, together since, days) and its state history, paged.
 */
public class CoupleInfoActivity extends BaseActivity<CoupleInfoActivity> {

    private Toolbar tb;
    private TextView tvInfo;
    private GSwipeRefreshLayout srl;
    private RecyclerView rv;

    private RecyclerViewHelper listHelper;
    /**
     * Index of the last page shown; starts at 0 to match the first load.
     */
    private int pageIndex = 0;

    public static void goActivity(Fragment from) {
        Intent to = new Intent(from.getActivity(), CoupleInfoActivity.class);
        to.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Opened from a Fragment, so the start goes through the fragment rather than an activity.
        ActivityNavigator.startActivityFromFragment(from, to);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_couple_info;
    }

    @Override
    protected void bindViews(Intent intent, Bundle argument) {
        tb = findViewById(R.id.tb);
        tvInfo = findViewById(R.id.tvInfo);
        srl = findViewById(R.id.srl);
        rv = findViewById(R.id.rv);
        ViewUtils.setupToolbar(activity, tb, getString(R.string.pair_info), true);
        listHelper = new RecyclerViewHelper(rv)
                .withLayoutManager(new LinearLayoutManager(activity))
                .withSwipeRefresh(srl, true)
                .withAdapter(new CoupleStateAdapter(activity))
                .apply()
                .bindRefreshListener(() -> loadPage(false))
                .bindLoadMore(count -> loadPage(true));
    }

    @Override
    protected void initData(Intent intent, Bundle argument) {
        User me = UserSession.getMe();
        Couple couple = UserSession.getCouple();
        // Unpaired or invalid couple data shows a fixed message instead of the filled template.
        if (CoupleUtils.isInvalidCouple(couple)) {
            tvInfo.setText(R.string.couple_not_paired);
        } else {
            // The template gets, in order, my nickname, my partner's name, the together-since date
            // and the day count, all derived from the session.
            tvInfo.setText(String.format(Locale.getDefault(), getString(R.string.couple_info_holder),
                    CoupleUtils.getNickname(me), CoupleUtils.getPartnerName(me),
                    TimeUtils.formatDate(couple.getTogetherAt()), CoupleUtils.getTogetherDays(couple)));
        }
        // The first page loads after the header text is set.
        listHelper.autoRefresh();
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
        RecyclerViewHelper.clearReferences(listHelper);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.menuHelp) {
            return super.onOptionsItemSelected(item);
        }
        // Opens the help page for pair info.
        HelpActivity.start(activity, HelpActivity.PAIR_INFO);
        return true;
    }

    private void loadPage(final boolean more) {
        // For example, with pages 0 and 1 shown, pageIndex is 1, so load-more requests 2 and
        // refresh requests 0.
        final int index = more ? pageIndex + 1 : 0;
        Call<Result> call = new ApiClient().create(API.class).coupleStateListGet(index);
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                if (listHelper == null) return;
                // pageIndex changes only here, so a failed load-more leaves it alone and the next
                // attempt asks for the same page.
                pageIndex = index;
                // more tells the helper whether this page follows the current list or starts it
                // over.
                listHelper.showDataPaged(data.getShow(), data.getCoupleStateList(), more);
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                if (listHelper == null) return;
                // Failure ends the pending load with the server message.
                listHelper.finishLoadMore(true, msg);
            }
        });
        addResultObserver(call);
    }

}
