/*
 * Keeps the hidden modules as one comma-joined string of their codes, in the private preferences
 * file note_custom under the key hidden_models. The static helpers read that string again on each
 * call, so the note tab and this screen share no objects and always see the latest choice.
 * bindViews pairs each card with a module code by position in two parallel lists and dims the
 * hidden ones. A click finds the card's index, toggles its code in the hidden list and writes the
 * list back at once.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.adapter.note.ModelAdapter;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.main.MyApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Chooses which modules the note tab shows: a tap on a card hides or shows its module. The
 * choice is stored here and read by the note tab when it shows again.
 */
public class NoteCustomActivity extends BaseActivity<NoteCustomActivity> {

    /**
     * The souvenir entry of the note tab, which sits above the module grid.
     */
    public static final int MODEL_SOUVENIR = 1;

    /**
     * The grid's modules in display order; trends and the custom entry are always shown.
     */
    private static final List<Integer> MODELS = Arrays.asList(
            ModelAdapter.TYPE_WORD, ModelAdapter.TYPE_WHISPER, ModelAdapter.TYPE_DIARY,
            ModelAdapter.TYPE_ALBUM, ModelAdapter.TYPE_VIDEO, ModelAdapter.TYPE_AUDIO,
            ModelAdapter.TYPE_FOOD, ModelAdapter.TYPE_TRAVEL, ModelAdapter.TYPE_MOVIE,
            ModelAdapter.TYPE_GIFT, ModelAdapter.TYPE_PROMISE, ModelAdapter.TYPE_ANGRY,
            ModelAdapter.TYPE_DREAM, ModelAdapter.TYPE_AWARD, ModelAdapter.TYPE_SHY,
            ModelAdapter.TYPE_MENSES, ModelAdapter.TYPE_SLEEP, ModelAdapter.TYPE_STATISTICS,
            ModelAdapter.TYPE_TRENDS, ModelAdapter.TYPE_CUSTOM);
    /**
     * Renaming the file or the key would leave any stored choice unread, so every module would
     * show again.
     */
    private static final String PREFS = "note_custom";
    private static final String KEY_HIDDEN = "hidden_models";

    Toolbar tb;
    TextView tvSouvenir;
    ImageView ivSouvenir;
    CardView cvSouvenir;
    TextView tvShy;
    ImageView ivShy;
    CardView cvShy;
    TextView tvMenses;
    ImageView ivMenses;
    CardView cvMenses;
    TextView tvSleep;
    ImageView ivSleep;
    CardView cvSleep;
    TextView tvWord;
    ImageView ivWord;
    CardView cvWord;
    TextView tvWhisper;
    ImageView ivWhisper;
    CardView cvWhisper;
    TextView tvDiary;
    ImageView ivDiary;
    CardView cvDiary;
    TextView tvAward;
    ImageView ivAward;
    CardView cvAward;
    TextView tvDream;
    ImageView ivDream;
    CardView cvDream;
    TextView tvMovie;
    ImageView ivMovie;
    CardView cvMovie;
    TextView tvFood;
    ImageView ivFood;
    CardView cvFood;
    TextView tvTravel;
    ImageView ivTravel;
    CardView cvTravel;
    TextView tvAngry;
    ImageView ivAngry;
    CardView cvAngry;
    TextView tvGift;
    ImageView ivGift;
    CardView cvGift;
    TextView tvPromise;
    ImageView ivPromise;
    CardView cvPromise;
    TextView tvAudio;
    ImageView ivAudio;
    CardView cvAudio;
    TextView tvVideo;
    ImageView ivVideo;
    CardView cvVideo;
    TextView tvAlbum;
    ImageView ivAlbum;
    CardView cvAlbum;
    TextView tvTotal;
    ImageView ivTotal;
    CardView cvTotal;
    /**
     * Parallel lists filled in bindViews: cards.get(i) toggles codes.get(i), so both must keep the
     * same order and length.
     */
    private List<CardView> cards;
    private List<Integer> codes;

    public static void start(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), NoteCustomActivity.class);
        ActivityNavigator.startActivityFromFragment(fragment, intent);
    }

    /**
     * The modules the grid shows, in display order.
     */
    public static List<Integer> getShownModels() {
        // Walks MODELS rather than the stored set, so the result keeps display order and ignores
        // stored codes that MODELS lacks; hiding the food and gift codes yields MODELS without
        // those two, otherwise unchanged.
        List<Integer> shown = new ArrayList<>();
        for (Integer model : MODELS) {
            if (!isHidden(model)) shown.add(model);
        }
        return shown;
    }

    public static boolean isHidden(int model) {
        // Stored codes are strings, so the int is turned into its decimal text to match the split
        // entries.
        return getHidden().contains(String.valueOf(model));
    }

    private static List<String> getHidden() {
        String hidden = prefs().getString(KEY_HIDDEN, "");
        // An empty string gives an empty list, since splitting it would yield one empty entry; a
        // value such as "5,12" gives "5" and "12". The copy into a new ArrayList lets callers add
        // and remove entries.
        return hidden.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(hidden.split(",")));
    }

    private static SharedPreferences prefs() {
        // Reached through the application instance, so the static helpers work without an
        // activity.
        return MyApp.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_note_custom;
    }

    @Override
    protected void bindViews(Intent intent, Bundle argument) {
        ViewUtils.setupToolbar(activity, tb, getString(R.string.func_custom), true);
        cards = Arrays.asList(
                cvSouvenir,
                cvShy,
                cvMenses,
                cvSleep,
                cvWord,
                cvWhisper,
                cvDiary,
                cvAward,
                cvDream,
                cvMovie,
                cvFood,
                cvTravel,
                cvAngry,
                cvGift,
                cvPromise,
                cvAudio,
                cvVideo,
                cvAlbum,
                cvTotal);
        // MODEL_SOUVENIR is stored with the grid codes, so isHidden can report it for the souvenir
        // entry, yet getShownModels never returns it because MODELS lacks it. The last card,
        // cvTotal, maps to TYPE_STATISTICS.
        codes = Arrays.asList(
                MODEL_SOUVENIR,
                ModelAdapter.TYPE_SHY,
                ModelAdapter.TYPE_MENSES,
                ModelAdapter.TYPE_SLEEP,
                ModelAdapter.TYPE_WORD,
                ModelAdapter.TYPE_WHISPER,
                ModelAdapter.TYPE_DIARY,
                ModelAdapter.TYPE_AWARD,
                ModelAdapter.TYPE_DREAM,
                ModelAdapter.TYPE_MOVIE,
                ModelAdapter.TYPE_FOOD,
                ModelAdapter.TYPE_TRAVEL,
                ModelAdapter.TYPE_ANGRY,
                ModelAdapter.TYPE_GIFT,
                ModelAdapter.TYPE_PROMISE,
                ModelAdapter.TYPE_AUDIO,
                ModelAdapter.TYPE_VIDEO,
                ModelAdapter.TYPE_ALBUM,
                ModelAdapter.TYPE_STATISTICS);
        for (int i = 0; i < cards.size(); i++) {
            // Hidden modules are dimmed to 40 % opacity rather than removed, so they can still be
            // tapped to show them again.
            cards.get(i).setAlpha(isHidden(codes.get(i)) ? 0.4f : 1f);
        }
    }

    @Override
    protected void initData(Intent intent, Bundle argument) {
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
    }

    public void onViewClicked(View view) {
        // The card is found by identity; a view not in cards gives -1 and is ignored.
        int index = cards.indexOf(view);
        if (index < 0) return;
        String model = String.valueOf(codes.get(index));
        List<String> hidden = getHidden();
        // A code already hidden is removed, and one not hidden is appended, so the list never
        // holds the same code twice.
        if (hidden.contains(model)) {
            hidden.remove(model);
        } else {
            hidden.add(model);
        }
        // apply updates the in-memory preferences at once and writes to disk later, so the next
        // getHidden already sees the change. With "a" hidden, tapping b stores "a,b"; tapping a
        // then leaves "b", and tapping b again stores "", which reads back as an empty list.
        prefs().edit().putString(KEY_HIDDEN, String.join(",", hidden)).apply();
        // Uses the same 0.4 and 1 opacity rule as bindViews, taken from the updated list.
        view.setAlpha(hidden.contains(model) ? 0.4f : 1f);
    }
}
