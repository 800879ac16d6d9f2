/*
 * Renders the note modules as grid entries, where each item is one of the TYPE_ integer codes, and
 * opens the matching screen for a tapped position. convert maps a code to its icon and label, and
 * openModel maps the same code to an activity started from the hosting fragment. setShowRedPoint
 * toggles a badge that only the word entry can show. Both switches cover the same twenty codes, so
 * a new module needs a constant, a convert case and an openModel case to appear and open.
 */
package com.solnelia.lovenote.controller.adapter.note;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.note.AlbumListActivity;
import com.solnelia.lovenote.controller.activity.note.AngryListActivity;
import com.solnelia.lovenote.controller.activity.note.AudioListActivity;
import com.solnelia.lovenote.controller.activity.note.AwardListActivity;
import com.solnelia.lovenote.controller.activity.note.DiaryListActivity;
import com.solnelia.lovenote.controller.activity.note.DreamListActivity;
import com.solnelia.lovenote.controller.activity.note.FoodListActivity;
import com.solnelia.lovenote.controller.activity.note.GiftListActivity;
import com.solnelia.lovenote.controller.activity.note.MensesActivity;
import com.solnelia.lovenote.controller.activity.note.MovieListActivity;
import com.solnelia.lovenote.controller.activity.note.NoteCustomActivity;
import com.solnelia.lovenote.controller.activity.note.NoteTotalActivity;
import com.solnelia.lovenote.controller.activity.note.PromiseListActivity;
import com.solnelia.lovenote.controller.activity.note.ShyActivity;
import com.solnelia.lovenote.controller.activity.note.SleepActivity;
import com.solnelia.lovenote.controller.activity.note.TravelListActivity;
import com.solnelia.lovenote.controller.activity.note.TrendsListActivity;
import com.solnelia.lovenote.controller.activity.note.VideoListActivity;
import com.solnelia.lovenote.controller.activity.note.WhisperListActivity;
import com.solnelia.lovenote.controller.activity.note.WordListActivity;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.main.MyApp;

/**
 * The data is a list of module codes, one per grid cell; the list order decides the cell order,
 * and a repeated code would show the same module twice.
 */
public class ModelAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * The twenty values run from 2 to 21 with none repeated, which the switch labels require as
     * compile-time constants; the declaration order here does not follow the values.
     */
    public static final int TYPE_WORD = 5;
    public static final int TYPE_MOVIE = 10;
    public static final int TYPE_FOOD = 11;
    public static final int TYPE_CUSTOM = 21;
    public static final int TYPE_DIARY = 7;
    public static final int TYPE_DREAM = 9;
    public static final int TYPE_GIFT = 14;
    public static final int TYPE_PROMISE = 15;
    public static final int TYPE_AUDIO = 16;
    /**
     * Shy, menses and sleep open single screens rather than list screens.
     */
    public static final int TYPE_SHY = 2;
    public static final int TYPE_WHISPER = 6;
    public static final int TYPE_MENSES = 3;
    public static final int TYPE_SLEEP = 4;
    public static final int TYPE_AWARD = 8;
    public static final int TYPE_TRAVEL = 12;
    /**
     * Statistics is the one code whose icon name differs from its constant: it uses ic_note_total
     * and opens NoteTotalActivity.
     */
    public static final int TYPE_STATISTICS = 19;
    public static final int TYPE_ANGRY = 13;
    public static final int TYPE_VIDEO = 17;
    public static final int TYPE_TRENDS = 20;
    public static final int TYPE_ALBUM = 18;
    /**
     * Launch context for every module screen; openModel passes it to each start method.
     */
    private final Fragment fragment;
    /**
     * Read only in convert; false until setShowRedPoint is called.
     */
    private boolean showRedPoint = false;

    /**
     * The layout is fixed here; the module codes are supplied later through the base adapter's
     * data methods.
     */
    public ModelAdapter(Fragment fragment) {
        super(R.layout.list_item_note_model);
        this.fragment = fragment;
    }

    /**
     * Each case sets both the icon and the label, so any of the twenty codes fully overwrites a
     * recycled row.
     */
    @Override
    protected void convert(BaseViewHolder holder, Integer entity) {
        // Hidden first on every bind because rows are recycled; without this, a badge shown on the
        // word entry could stay on another module after scrolling.
        holder.getView(R.id.iv_red_point).setVisibility(View.GONE);
        // The Integer is unboxed here, so a null item throws NullPointerException; a code with no
        // case leaves the recycled row's icon and text as they were.
        switch (entity) {
            case TYPE_WORD:
                holder.setImageResource(R.id.ivItem, R.mipmap.ic_note_word_24dp);
                // Labels come from the application instance's resources, not from the holder's
                // context.
                holder.setText(R.id.tvItem, MyApp.getInstance().getString(R.string.word));
                // Only the word entry reacts to the flag; every other case ignores it.
                if (showRedPoint) {
                    holder.getView(R.id.iv_red_point).setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_MOVIE:
                holder.setImageResource(R.id.ivItem, R.mipmap.ic_note_movie_24dp);
                holder.setText(R.id.tvItem, MyApp.getInstance().getString(R.string.movie));
                break;
            case TYPE_FOOD:
                holder.setImageResource(R.id.ivItem, R.mipmap.ic_note_food_24dp);
                holder.setText(R.id.tvItem, MyApp.getInstance().getString(R.string.food));
                break;
            // Custom's label uses the func_custom string, the only label whose resource name is
            // not the module name.
            case TYPE_CUSTOM:
                holder.setImageResource(R.id.ivItem, R.mipmap.ic_note_custom_24dp);
                holder.setText(R.id.tvItem, MyApp.getInstance().getString(R.string.func_custom));
                break;
            case TYPE_DIARY:
                holder.setImageResource(R.id.ivItem, R.mipmap.ic_note_diary_24dp);
                holder.setText(R.id.tvItem, MyApp.getInstance().getString(R.string.diary));
                break;
            case TYPE_DREAM:
                holder.setImageResource(R.id.ivItem, R.mipmap.ic_note_dream_24dp);
                holder.setText(R.id.tvItem, MyApp.getInstance().getString(R.string.dream));
                break;
            case TYPE_GIFT:
                holder.setImageResource(R.id.ivItem, R.mipmap.ic_note_gift_24dp);
                holder.setText(R.id.tvItem, MyApp.getInstance().getString(R.string.gift));
                break;
            case TYPE_PROMISE:
                holder.setImageResource(R.id.ivItem, R.mipmap.ic_note_promise_24dp);
                holder.setText(R.id.tvItem, MyApp.getInstance().getString(R.string.promise));
                break;
            case TYPE_AUDIO:
                holder.setImageResource(R.id.ivItem, R.mipmap.ic_note_audio_24dp);
                holder.setText(R.id.tvItem, MyApp.getInstance().getString(R.string.audio));
                break;
            case TYPE_SHY:
                holder.setImageResource(R.id.ivItem, R.mipmap.ic_note_shy_24dp);
                holder.setText(R.id.tvItem, MyApp.getInstance().getString(R.string.shy));
                break;
            case TYPE_WHISPER:
                holder.setImageResource(R.id.ivItem, R.mipmap.ic_note_whisper_24dp);
                holder.setText(R.id.tvItem, MyApp.getInstance().getString(R.string.whisper));
                break;
            case TYPE_MENSES:
                holder.setImageResource(R.id.ivItem, R.mipmap.ic_note_menses_24dp);
                holder.setText(R.id.tvItem, MyApp.getInstance().getString(R.string.menses));
                break;
            case TYPE_SLEEP:
                holder.setImageResource(R.id.ivItem, R.mipmap.ic_note_sleep_24dp);
                holder.setText(R.id.tvItem, MyApp.getInstance().getString(R.string.sleep));
                break;
            case TYPE_AWARD:
                holder.setImageResource(R.id.ivItem, R.mipmap.ic_note_award_24dp);
                holder.setText(R.id.tvItem, MyApp.getInstance().getString(R.string.award));
                break;
            case TYPE_TRAVEL:
                holder.setImageResource(R.id.ivItem, R.mipmap.ic_note_travel_24dp);
                holder.setText(R.id.tvItem, MyApp.getInstance().getString(R.string.travel));
                break;
            case TYPE_STATISTICS:
                holder.setImageResource(R.id.ivItem, R.mipmap.ic_note_total_24dp);
                holder.setText(R.id.tvItem, MyApp.getInstance().getString(R.string.statistics));
                break;
            case TYPE_ANGRY:
                holder.setImageResource(R.id.ivItem, R.mipmap.ic_note_angry_24dp);
                holder.setText(R.id.tvItem, MyApp.getInstance().getString(R.string.angry));
                break;
            case TYPE_VIDEO:
                holder.setImageResource(R.id.ivItem, R.mipmap.ic_note_video_24dp);
                holder.setText(R.id.tvItem, MyApp.getInstance().getString(R.string.video));
                break;
            case TYPE_TRENDS:
                holder.setImageResource(R.id.ivItem, R.mipmap.ic_note_trends_24dp);
                holder.setText(R.id.tvItem, MyApp.getInstance().getString(R.string.trends));
                break;
            case TYPE_ALBUM:
                holder.setImageResource(R.id.ivItem, R.mipmap.ic_note_album_24dp);
                holder.setText(R.id.tvItem, MyApp.getInstance().getString(R.string.album));
                break;
        }
    }

    /**
     * A null item throws NullPointerException when the switch unboxes it; a code without a case
     * opens nothing.
     */
    public void openModel(int position) {
        Integer model = getItem(position);
        // The cases are ordered differently from convert but cover the same twenty codes.
        switch (model) { // 模块
            case TYPE_SHY:
                ShyActivity.start(fragment);
                break;
            case TYPE_MENSES:
                MensesActivity.start(fragment);
                break;
            case TYPE_SLEEP:
                SleepActivity.start(fragment);
                break;
            case TYPE_WORD:
                // Opening the word list first posts two messages carrying Boolean.FALSE, with
                // codes 4218 and 4214, and only then starts the screen.
                EventBus.postMessage(new EventBus.EventMessage<>(4218, Boolean.FALSE));
                EventBus.postMessage(new EventBus.EventMessage<>(4214, Boolean.FALSE));
                WordListActivity.start(fragment);
                break;
            case TYPE_WHISPER:
                WhisperListActivity.start(fragment);
                break;
            case TYPE_DIARY:
                DiaryListActivity.start(fragment);
                break;
            case TYPE_AWARD:
                AwardListActivity.start(fragment);
                break;
            case TYPE_DREAM:
                DreamListActivity.start(fragment);
                break;
            case TYPE_MOVIE:
                MovieListActivity.start(fragment);
                break;
            case TYPE_FOOD:
                FoodListActivity.start(fragment);
                break;
            case TYPE_TRAVEL:
                TravelListActivity.start(fragment);
                break;
            case TYPE_ANGRY:
                AngryListActivity.start(fragment);
                break;
            case TYPE_GIFT:
                GiftListActivity.start(fragment);
                break;
            case TYPE_PROMISE:
                PromiseListActivity.start(fragment);
                break;
            case TYPE_AUDIO:
                AudioListActivity.start(fragment);
                break;
            case TYPE_VIDEO:
                VideoListActivity.start(fragment);
                break;
            case TYPE_ALBUM:
                AlbumListActivity.start(fragment);
                break;
            case TYPE_STATISTICS:
                // Statistics opens a summary screen rather than a list screen.
                NoteTotalActivity.start(fragment);
                break;
            case TYPE_TRENDS:
                TrendsListActivity.start(fragment);
                break;
            case TYPE_CUSTOM:
                NoteCustomActivity.start(fragment);
                break;
        }
    }

    /**
     * Stores the flag and rebinds every row, because only convert reads it and rows already bound
     * would otherwise keep their old badge state.
     */
    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
        notifyDataSetChanged();
    }
}
