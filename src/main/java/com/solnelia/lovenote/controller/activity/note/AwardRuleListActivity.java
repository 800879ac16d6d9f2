/*
 * Lists the reward rules through BaseNoteListActivity's paged loading, supplying only the title,
 * the request, the reply field and a row that shows each rule's title over its score.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.adapter.note.NoteEntryAdapter;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.AwardRule;

import java.util.List;

import retrofit2.Call;

/**
 * The rules of the couple's rewards.
 */
public class AwardRuleListActivity extends BaseNoteListActivity<AwardRuleListActivity> {

    /**
     * Only an Activity entry point is offered; there is no fragment start for this list.
     */
    public static void goActivity(Activity activity) {
        goActivity(activity, AwardRuleListActivity.class);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.award_rule);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new NoteEntryAdapter<>(new NoteEntryAdapter.RowText<AwardRule>() {
            @Override
            public String getTitle(AwardRule item) {
                return item.getTitle();
            }

            @Override
            public String getDetail(AwardRule item) {
                // The score alone is the detail line, turned into text, so a score of 3 shows as
                // "3".
                return String.valueOf(item.getScore());
            }
        });
    }

    @Override
    protected Call<Result> createListCall(API api, int page) {
        // Paged like the other note lists, from page 0 upward.
        return api.noteAwardRuleListGet(page);
    }

    @Override
    protected List getList(Result.Data data) {
        return data.getAwardRuleList();
    }
}
