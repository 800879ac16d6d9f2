/*
 * Shows the breaks recorded against one promise, paged from the server by the promise's id.
 * Opening through startWithPromise carries the whole promise as well as its id. The promise gives
 * the screen its title and goes to the adapter when a break is deleted. Opening through
 * goActivityById carries only the id.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.adapter.note.PromiseBreakAdapter;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Promise;

import java.util.List;

import retrofit2.Call;

/**
 * One promise's breaks; a long press deletes one's own (event 4203).
 */
public class PromiseDetailActivity extends BaseNoteListActivity<PromiseDetailActivity> {

    private static final String EXTRA_PROMISE = "promise";

    /**
     * Both extras are set: the id drives the list requests, and the parcel drives the title and
     * the delete call.
     */
    public static void startWithPromise(FragmentActivity activity, Promise promise) {
        Intent intent = new Intent(activity, PromiseDetailActivity.class);
        intent.putExtra(EXTRA_PROMISE, promise);
        intent.putExtra(EXTRA_ID, promise.getId());
        ActivityNavigator.startActivity(activity, intent);
    }

    public static void goActivityById(Activity activity, long id) {
        goActivityById(activity, PromiseDetailActivity.class, id);
    }

    @Override
    protected String getTitleText() {
        Promise promise = getIntent().getParcelableExtra(EXTRA_PROMISE);
        // When the screen was opened by id alone, no promise is in the intent, so the generic
        // promise title is shown instead of the promise's text.
        return promise == null ? getString(R.string.promise) : promise.getContentText();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new PromiseBreakAdapter(activity);
    }

    @Override
    protected Call<Result> createListCall(API api, int page) {
        return api.notePromiseBreakListGet(getEntryId(), page);
    }

    @Override
    protected List getList(Result.Data data) {
        return data.getPromiseBreakList();
    }

    /**
     * The promise read from the intent goes along with the row position; it is null when the
     * screen was opened by id.
     */
    @Override
    protected void onRowLongClick(BaseQuickAdapter adapter, int position) {
        ((PromiseBreakAdapter) adapter).confirmDeleteBreak(position, getIntent().getParcelableExtra(EXTRA_PROMISE));
    }
}
