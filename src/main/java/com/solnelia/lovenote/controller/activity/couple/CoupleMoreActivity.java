/*
 * Shows a paged list of places for one user, fetched from the server into a PlaceAdapter under a
 * fixed tip header. start passes userId and isMe as extras, and bindViews reads them back and
 * wires the RecyclerViewHelper. A pull-to-refresh asks for page 0 through loadPage, and reaching
 * the end asks for the next page through the same method. pageIndex is the only paging state and
 * is shared by both paths, so a failed load-more has to move it back. Tapping a child view of a
 * row hands the row position and isMe to PlaceAdapter.showOnMap.
 */
package com.solnelia.lovenote.controller.activity.couple;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.adapter.couple.PlaceAdapter;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

import retrofit2.Call;

/**
 * One person's place history, newest first, paged. The list has a header, which PlaceAdapter's
 * distance to the next row counts on.
 */
public class CoupleMoreActivity extends BaseActivity<CoupleMoreActivity> {

    private Toolbar tb;
    private GSwipeRefreshLayout srl;
    private RecyclerView rv;

    private RecyclerViewHelper listHelper;
    /**
     * Index of the last page requested: 0 after a refresh, and one more for each load-more.
     * Example: a refresh asks for page 0 and two load-mores ask for 1 and 2; if the second fails,
     * the index falls back to 1, so the next attempt asks for 2 again.
     */
    private int pageIndex = 0;
    private long userId;
    private boolean isMe;

    /**
     * bindViews reads both extras back under these same keys. SINGLE_TOP means a second start does
     * not stack another copy when this screen is already on top.
     */
    public static void start(Activity from, long userId, boolean isMe) {
        Intent to = new Intent(from, CoupleMoreActivity.class);
        to.putExtra("userId", userId);
        to.putExtra("isMe", isMe);
        to.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(from, to);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_couple_more;
    }

    @Override
    protected void bindViews(Intent intent, Bundle argument) {
        userId = intent.getLongExtra("userId", 0);
        // A missing isMe extra defaults to true, so the header and the map action treat the list
        // as the user's own. A missing userId becomes 0.
        isMe = intent.getBooleanExtra("isMe", true);
        tb = findViewById(R.id.tb);
        srl = findViewById(R.id.srl);
        rv = findViewById(R.id.rv);
        ViewUtils.setupToolbar(activity, tb, getString(R.string.place_info), true);
        String title = getString(isMe ? R.string.couple_place_history_me : R.string.couple_place_history_ta);
        listHelper = new RecyclerViewHelper(rv)
                .withLayoutManager(new LinearLayoutManager(activity))
                .withSwipeRefresh(srl, true)
                .withAdapter(new PlaceAdapter(activity))
                .setHeaderView(ViewUtils.createTipTextView(activity, title))
                .apply()
                .bindRefreshListener(() -> loadPage(false))
                .bindLoadMore(count -> loadPage(true))
                .addItemTouchListener(new OnItemChildClickListener() {
                    @Override
                    public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        PlaceAdapter placeAdapter = (PlaceAdapter) adapter;
                        placeAdapter.showOnMap(position, isMe);
                    }
                });
    }

    @Override
    protected void initData(Intent intent, Bundle argument) {
        // Nothing here calls loadPage directly; the first request goes through the helper's
        // refresh path bound in bindViews.
        listHelper.autoRefresh();
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
        RecyclerViewHelper.clearReferences(listHelper);
    }

    private void loadPage(final boolean more) {
        // A refresh resets the index to 0, while a load-more advances it before the request, so
        // the callbacks see the page that was actually asked for.
        pageIndex = more ? pageIndex + 1 : 0;
        Call<Result> call = new ApiClient().create(API.class).couplePlaceListGet(userId, pageIndex);
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                if (listHelper == null) return;
                // The more flag tells the helper whether this page is added to the rows already
                // shown or starts the list over.
                listHelper.showDataPaged(data.getShow(), data.getPlaceList(), more);
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                if (listHelper == null) return;
                // Undoes the advance made in loadPage, so a retry asks for the same page again
                // instead of skipping one.
                if (more) pageIndex--;
                listHelper.finishLoadMore(true, msg);
            }
        });
        addResultObserver(call);
    }

}
