/*
 * Configures BaseNoteListActivity for food notes by telling it which adapter draws the rows, which
 * paged API call loads them and which field of the reply holds the list. The static starters pass
 * this class to the base's start, goActivity and startForPick; only the last opens the list in
 * pick mode. Row and child taps go to FoodAdapter methods. The refresh event 4110 is the number
 * FoodEditActivity reports after a save or delete, so an edit made there brings this list up to
 * date.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.adapter.note.FoodAdapter;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;

import java.util.List;

import retrofit2.Call;

/**
 * The couple's food notes; the more button edits one, the address opens the map; in pick mode a tap
 * hands the food back (event 109).
 */
public class FoodListActivity extends BaseNoteListActivity<FoodListActivity> {

    public static void start(Fragment fragment) {
        start(fragment, FoodListActivity.class);
    }

    public static void goActivity(Activity activity) {
        goActivity(activity, FoodListActivity.class);
    }

    public static void startForPick(Activity activity) {
        startForPick(activity, FoodListActivity.class);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.food);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new FoodAdapter(activity);
    }

    @Override
    protected Call<Result> createListCall(API api, int page) {
        // The page number comes from the base class and goes to the server unchanged.
        return api.noteFoodListGet(page);
    }

    @Override
    protected List getList(Result.Data data) {
        return data.getFoodList();
    }

    @Override
    protected int getRefreshEvent() {
        return 4110;
    }

    @Override
    protected boolean canAdd() {
        return true;
    }

    @Override
    protected void onAdd() {
        // A null Food starts FoodEditActivity in add mode.
        FoodEditActivity.start(activity, null);
    }

    @Override
    protected void onRowClick(BaseQuickAdapter adapter, int position) {
        // Outside pick mode a row tap does nothing; only the child views react.
        if (isPick()) ((FoodAdapter) adapter).finishAndRefreshFood(position);
    }

    @Override
    protected void onRowChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because createAdapter always returns a FoodAdapter; taps on other child
        // views are ignored.
        if (view.getId() == R.id.ivMore) {
            ((FoodAdapter) adapter).editFood(position);
        } else if (view.getId() == R.id.tvAddress) {
            ((FoodAdapter) adapter).showFoodOnMap(position);
        }
    }
}
