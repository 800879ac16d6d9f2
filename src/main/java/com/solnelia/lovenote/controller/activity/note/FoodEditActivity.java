/*
 * Supplies the food-specific hooks that BaseNoteEditActivity calls: the title, the entry, how to
 * fill the form, and which API calls save or delete. The Food travels in the intent extra
 * EXTRA_ENTRY, and every hook reads it again from there instead of keeping it in a field, so a
 * null extra means a new entry throughout. getSavedEntry picks the stored Food out of the server
 * reply, and the change number matches the refresh event of FoodListActivity.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.content.Intent;

import com.solnelia.base.common.DateUtils;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.BaseCP;
import com.solnelia.lovenote.model.entity.Food;

import retrofit2.Call;

/**
 * Adds a food note, or edits or deletes the one its list hands over (event 4110).
 */
public class FoodEditActivity extends BaseNoteEditActivity<FoodEditActivity> {

    /**
     * A null food opens the screen in add mode, as FoodListActivity.onAdd does.
     */
    public static void start(BaseActivity activity, Food food) {
        Intent intent = new Intent(activity, FoodEditActivity.class);
        intent.putExtra(EXTRA_ENTRY, food);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.food);
    }

    @Override
    protected BaseCP getEntry() {
        return getIntent().getParcelableExtra(EXTRA_ENTRY);
    }

    @Override
    protected void showEntry() {
        Food food = getIntent().getParcelableExtra(EXTRA_ENTRY);
        etTitle.setText(food.getTitle());
        etContent.setText(food.getContentText());
    }

    @Override
    protected BaseCP getSavedEntry(Result.Data data) {
        return data.getFood();
    }

    @Override
    protected Call<Result> createSaveCall(API api, String title, String content) {
        Food food = getIntent().getParcelableExtra(EXTRA_ENTRY);
        // A missing extra means adding, so the new Food gets the current time as its happen time,
        // converted from milliseconds to seconds.
        if (food == null) {
            food = new Food();
            food.setHappenAt(TimeUtils.toSeconds(DateUtils.getCurrentMillis()));
        }
        food.setTitle(title);
        food.setContentText(content);
        // An id of 0 marks an entry the server has not stored yet, so it is added; any other id
        // updates that entry.
        return food.getId() == 0 ? api.noteFoodAdd(food) : api.noteFoodUpdate(food);
    }

    @Override
    protected Call<Result> createDeleteCall(API api) {
        Food food = getIntent().getParcelableExtra(EXTRA_ENTRY);
        // Only the id of the handed-over Food is sent to delete it.
        return api.noteFoodDel(food.getId());
    }

    @Override
    protected int getChangeEvent() {
        // The same number FoodListActivity returns from getRefreshEvent, which ties a save or
        // delete here to a reload of that list.
        return 4110;
    }
}
