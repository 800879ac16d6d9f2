/*
 * Fills the shared note-list base with the couple's angry records. It supplies the title, row
 * text, and the refresh event that a save from AngryEditActivity posts. The filter row cycles
 * searchType, and the next list request turns it into a user id for the query. Row taps open
 * AngryDetailActivity for that record, and the add row opens AngryEditActivity.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.adapter.note.NoteEntryAdapter;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Angry;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

import java.util.List;

import retrofit2.Call;

/**
 * The times the couple got angry, all or one's only (the filter row), newest first; a tap opens
 * one, add writes a new one.
 */
public class AngryListActivity extends BaseNoteListActivity<AngryListActivity> {

    /**
     * Layout views used by onViewClicked and the base list.
     */
    Toolbar tb;
    GSwipeRefreshLayout srl;
    RecyclerView rv;
    TextView tvSearch;
    LinearLayout llSearch;
    LinearLayout llAdd;

    // 0 all, 1 mine, 2 the partner's
    private int searchType = 0;

    public static void start(Fragment fragment) {
        start(fragment, AngryListActivity.class);
    }

    public static void goActivity(Activity activity) {
        goActivity(activity, AngryListActivity.class);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_angry_list;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.angry);
    }

    @Override
    protected int getRefreshEvent() {
        // The same event AngryEditActivity posts after a save.
        return 4190;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new NoteEntryAdapter<>(new NoteEntryAdapter.RowText<Angry>() {
            @Override
            public String getTitle(Angry item) {
                return item.getContentText();
            }

            @Override
            public String getDetail(Angry item) {
                // The member's name, two spaces, then the formatted happen time.
                return CoupleUtils.getMemberName(UserSession.getCouple(), item.getHappenId()) + "  "
                        + TimeUtils.formatDateTime(item.getHappenAt());
            }
        });
    }

    @Override
    protected Call<Result> createListCall(API api, int page) {
        // searchType 0 leaves the id at 0; 1 uses my id and 2 uses my partner's.
        long happenId = 0;
        if (searchType == 1) {
            happenId = UserSession.getMe().getId();
        } else if (searchType == 2) {
            happenId = CoupleUtils.getPartnerIdOf(UserSession.getMe());
        }
        // The filter is read at call time, so a refresh after a filter change uses the new value.
        return api.noteAngryListGet(happenId, page);
    }

    @Override
    protected List getList(Result.Data data) {
        return data.getAngryList();
    }

    @Override
    protected void onRowClick(BaseQuickAdapter adapter, int position) {
        // Opens the detail by the record's id; the detail screen loads its own copy.
        Angry angry = (Angry) adapter.getItem(position);
        AngryDetailActivity.goActivityById(activity, angry.getId());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llSearch:
                // Cycles 0, 1, 2, 0. The label at the same index of note_angry_search is shown, so
                // that array needs at least three entries. The list is then reloaded with the new
                // filter.
                searchType = (searchType + 1) % 3;
                tvSearch.setText(getResources().getStringArray(R.array.note_angry_search)[searchType]);
                listManager.autoRefresh();
                break;
            case R.id.llAdd:
                AngryEditActivity.start(activity);
                break;
        }
    }
}
