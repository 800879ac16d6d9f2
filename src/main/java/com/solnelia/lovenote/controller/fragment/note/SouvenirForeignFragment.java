/*
 * Lists, for one souvenir and one year, the linked items of seven modules, each under a title with
 * its count. initView reads the souvenir and year from the arguments newInstance wrote, filters
 * each link list by year, and passes each result to show, which fills one title and one list.
 * onViewClicked opens SouvenirEditForeignActivity with the same souvenir and year.
 */
package com.solnelia.lovenote.controller.fragment.note;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.note.DiaryListActivity;
import com.solnelia.lovenote.controller.activity.note.SouvenirEditForeignActivity;
import com.solnelia.lovenote.controller.adapter.note.AnniversaryAdapter;
import com.solnelia.lovenote.controller.adapter.note.FoodAdapter;
import com.solnelia.lovenote.controller.adapter.note.GiftAdapter;
import com.solnelia.lovenote.controller.adapter.note.MovieAdapter;
import com.solnelia.lovenote.controller.adapter.note.NoteEntryAdapter;
import com.solnelia.lovenote.controller.adapter.note.TravelAdapter;
import com.solnelia.lovenote.controller.adapter.note.VideoAdapter;
import com.solnelia.lovenote.controller.fragment.base.BaseFragment;
import com.solnelia.lovenote.core.ListSyncUtils;
import com.solnelia.lovenote.model.entity.Diary;
import com.solnelia.lovenote.model.entity.Food;
import com.solnelia.lovenote.model.entity.Souvenir;
import com.solnelia.lovenote.model.entity.SouvenirAlbum;
import com.solnelia.lovenote.model.entity.SouvenirDiary;
import com.solnelia.lovenote.model.entity.SouvenirFood;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * What is linked to a souvenir for one year: its gifts, travels, albums, videos, foods, movies
 * and diaries, each in its module's rows; edit changes the links.
 */
public class SouvenirForeignFragment extends BaseFragment<SouvenirForeignFragment> {

    TextView tvGift;
    RecyclerView rvGift;
    TextView tvTravel;
    RecyclerView rvTravel;
    TextView tvAlbum;
    RecyclerView rvAlbum;
    TextView tvVideo;
    RecyclerView rvVideo;
    TextView tvFood;
    RecyclerView rvFood;
    TextView tvMovie;
    RecyclerView rvMovie;
    TextView tvDiary;
    RecyclerView rvDiary;
    RelativeLayout rlEdit;

    /**
     * Both values travel in the arguments bundle; initView and onViewClicked read them back by the
     * same keys, so the keys must stay in step.
     */
    public static SouvenirForeignFragment newInstance(Souvenir souvenir, int year) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("souvenir", souvenir);
        bundle.putInt("year", year);
        return BaseFragment.createFragment(SouvenirForeignFragment.class, bundle);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_souvenir_foreign;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Expects the arguments from newInstance; the souvenir must be non-null, since its lists
        // are read right after.
        Souvenir souvenir = getArguments().getParcelable("souvenir");
        int year = getArguments().getInt("year");
        List<Food> foods = new ArrayList<>();
        // Each link list may be null, which yields an empty list and a count of 0.
        if (souvenir.getSouvenirFoodList() != null) {
            for (SouvenirFood item : souvenir.getSouvenirFoodList()) {
                // Example: links for years 1, 2 and 2 with year 2 give two foods; a year-2 link
                // whose food is null is skipped and not counted.
                if (item.getYear() == year && item.getFood() != null) foods.add(item.getFood());
            }
        }
        List<SouvenirAlbum> albums = new ArrayList<>();
        if (souvenir.getSouvenirAlbumList() != null) {
            for (SouvenirAlbum item : souvenir.getSouvenirAlbumList()) {
                // Album links are kept whole rather than unwrapped, so AnniversaryAdapter receives
                // SouvenirAlbum items.
                if (item.getYear() == year) albums.add(item);
            }
        }
        List<Diary> diaries = new ArrayList<>();
        if (souvenir.getSouvenirDiaryList() != null) {
            for (SouvenirDiary item : souvenir.getSouvenirDiaryList()) {
                if (item.getYear() == year && item.getDiary() != null) diaries.add(item.getDiary());
            }
        }
        // Gifts, travels, videos and movies go through the ListSyncUtils year filter and then its
        // unwrapping helper, instead of the loops above.
        show(tvGift, R.string.gift, rvGift, new GiftAdapter(activity),
                ListSyncUtils.getGiftsFromSouvenirs(ListSyncUtils.getSouvenirGiftsByYear(souvenir.getSouvenirGiftList(), year), true));
        show(tvTravel, R.string.travel, rvTravel, new TravelAdapter(activity),
                ListSyncUtils.getTravelsFromSouvenirs(ListSyncUtils.getSouvenirTravelsByYear(souvenir.getSouvenirTravelList(), year), true));
        show(tvVideo, R.string.video, rvVideo, new VideoAdapter(activity),
                ListSyncUtils.getVideosFromSouvenirs(ListSyncUtils.getSouvenirVideosByYear(souvenir.getSouvenirVideoList(), year), true));
        show(tvMovie, R.string.movie, rvMovie, new MovieAdapter(activity),
                ListSyncUtils.getMoviesFromSouvenirs(ListSyncUtils.getSouvenirMoviesByYear(souvenir.getSouvenirMovieList(), year), true));
        show(tvFood, R.string.food, rvFood, new FoodAdapter(activity), foods);
        show(tvAlbum, R.string.album, rvAlbum, new AnniversaryAdapter(activity), albums);
        // Must come after show, which sets a linear layout manager; this replaces it with three
        // columns for albums only.
        rvAlbum.setLayoutManager(new GridLayoutManager(activity, 3));
        // Diaries use the shared entry adapter with the row definition from DiaryListActivity.
        show(tvDiary, R.string.diary, rvDiary, new NoteEntryAdapter<>(DiaryListActivity.DIARY_ROW), diaries);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void clearData(Bundle savedInstanceState) {
    }

    @SuppressWarnings("unchecked")
    private void show(TextView tv, int nameRes, RecyclerView rv, BaseQuickAdapter adapter, List items) {
        // The count is the size of the list given, e.g. a title string and 2 items give "title
        // (2)"; the default locale formats the number.
        tv.setText(String.format(Locale.getDefault(), "%s (%d)", getString(nameRes), items.size()));
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        // The raw types let one method serve every adapter; items must hold what that adapter
        // expects, since the compiler no longer checks it.
        adapter.setNewData(items);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.rlEdit) {
            // Passes on the souvenir and year from this page's arguments.
            SouvenirEditForeignActivity.start(activity, getArguments().getParcelable("souvenir"), getArguments().getInt("year"));
        }
    }
}
