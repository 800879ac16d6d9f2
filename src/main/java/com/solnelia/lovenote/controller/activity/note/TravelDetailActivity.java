/*
 * Shows the places of one travel as a paged list on the shared note list screen. This class
 * supplies the title, the adapter, the request for each page and which list to read from each
 * response, and the base class drives the loading. goActivity carries both the travel and its id,
 * while goActivityById is given only an id, so in that case the title falls back to the generic
 * one.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.app.Activity;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.adapter.note.TravelPlaceAdapter;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Travel;

import java.util.List;

import retrofit2.Call;

/**
 * The places of one travel; a tap shows one on the map.
 */
public class TravelDetailActivity extends BaseNoteListActivity<TravelDetailActivity> {

    private static final String EXTRA_TRAVEL = "travel";

    public static void goActivity(BaseActivity activity, Travel travel) {
        Intent intent = new Intent(activity, TravelDetailActivity.class);
        intent.putExtra(EXTRA_TRAVEL, travel);
        // The id is stored apart from the parcelled travel, under the inherited EXTRA_ID key, so
        // it is present even where only the id matters.
        intent.putExtra(EXTRA_ID, travel.getId());
        ActivityNavigator.startActivity(activity, intent);
    }

    public static void goActivityById(Activity activity, long id) {
        goActivityById(activity, TravelDetailActivity.class, id);
    }

    @Override
    protected String getTitleText() {
        Travel travel = getIntent().getParcelableExtra(EXTRA_TRAVEL);
        return travel == null ? getString(R.string.travel) : travel.getTitle();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new TravelPlaceAdapter(activity);
    }

    @Override
    protected Call<Result> createListCall(API api, int page) {
        // Requests one page of this travel's places; the page number comes from the base class and
        // getEntryId supplies the travel's id.
        return api.noteTravelPlaceListGet(getEntryId(), page);
    }

    @Override
    protected List getList(Result.Data data) {
        return data.getTravelPlaceList();
    }

    @Override
    protected void onRowClick(BaseQuickAdapter adapter, int position) {
        ((TravelPlaceAdapter) adapter).showOnMap(position);
    }
}
