/*
 * Gift version of the note editor: it gives BaseNoteEditActivity the title, the Gift read from the
 * EXTRA_ENTRY extra, the save and delete calls and the change event. Gifts carry only a title, so
 * showEntry fills no content box and createSaveCall ignores its content argument. A null extra
 * means a new gift, stamped with the current time in seconds. The change number 4180 matches the
 * refresh event of GiftListActivity.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.solnelia.base.common.DateUtils;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.BaseCP;
import com.solnelia.lovenote.model.entity.Gift;

import retrofit2.Call;

/**
 * Adds a gift, or edits or deletes the one its list hands over (event 4180).
 */
public class GiftEditActivity extends BaseNoteEditActivity<GiftEditActivity> {

    /**
     * Takes a FragmentActivity, unlike the food and movie editors; a null gift opens add mode.
     */
    public static void start(FragmentActivity activity, Gift gift) {
        Intent intent = new Intent(activity, GiftEditActivity.class);
        intent.putExtra(EXTRA_ENTRY, gift);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.gift);
    }

    @Override
    protected BaseCP getEntry() {
        return getIntent().getParcelableExtra(EXTRA_ENTRY);
    }

    @Override
    protected boolean hasContent() {
        // Returning false marks gifts as title-only, which fits showEntry and createSaveCall below
        // using no content.
        return false;
    }

    @Override
    protected void showEntry() {
        Gift gift = getIntent().getParcelableExtra(EXTRA_ENTRY);
        etTitle.setText(gift.getTitle());
    }

    @Override
    protected BaseCP getSavedEntry(Result.Data data) {
        return data.getGift();
    }

    @Override
    protected Call<Result> createSaveCall(API api, String title, String content) {
        Gift gift = getIntent().getParcelableExtra(EXTRA_ENTRY);
        if (gift == null) {
            gift = new Gift();
            gift.setHappenAt(TimeUtils.toSeconds(DateUtils.getCurrentMillis()));
        }
        gift.setTitle(title);
        // An id of 0 means the gift is not stored yet, so it is added; otherwise it is updated.
        return gift.getId() == 0 ? api.noteGiftAdd(gift) : api.noteGiftUpdate(gift);
    }

    @Override
    protected Call<Result> createDeleteCall(API api) {
        Gift gift = getIntent().getParcelableExtra(EXTRA_ENTRY);
        // Only the id is sent; the gift must come from the list for this to name a stored entry.
        return api.noteGiftDel(gift.getId());
    }

    @Override
    protected int getChangeEvent() {
        return 4180;
    }
}
