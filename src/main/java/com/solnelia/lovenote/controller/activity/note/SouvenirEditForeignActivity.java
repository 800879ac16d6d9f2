/*
 * Edits, for one year of a souvenir, seven kinds of linked items: travels, gifts, movies, videos,
 * foods, album pictures and diaries. bindViews fills one list per kind from that year's links. The
 * pick screens started from the add rows send their choices back over EventBus into those lists.
 * save then rebuilds every link list, carrying links of other years over untouched, and sends the
 * whole souvenir in one update. The adapters' data is the only record of the current choice.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.adapter.note.AnniversaryAdapter;
import com.solnelia.lovenote.controller.adapter.note.FoodAdapter;
import com.solnelia.lovenote.controller.adapter.note.GiftAdapter;
import com.solnelia.lovenote.controller.adapter.note.MovieAdapter;
import com.solnelia.lovenote.controller.adapter.note.NoteEntryAdapter;
import com.solnelia.lovenote.controller.adapter.note.TravelAdapter;
import com.solnelia.lovenote.controller.adapter.note.VideoAdapter;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.ListSyncUtils;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.BaseObj;
import com.solnelia.lovenote.model.entity.Diary;
import com.solnelia.lovenote.model.entity.Food;
import com.solnelia.lovenote.model.entity.Gift;
import com.solnelia.lovenote.model.entity.Movie;
import com.solnelia.lovenote.model.entity.Souvenir;
import com.solnelia.lovenote.model.entity.SouvenirAlbum;
import com.solnelia.lovenote.model.entity.SouvenirDiary;
import com.solnelia.lovenote.model.entity.SouvenirFood;
import com.solnelia.lovenote.model.entity.SouvenirGift;
import com.solnelia.lovenote.model.entity.SouvenirMovie;
import com.solnelia.lovenote.model.entity.SouvenirTravel;
import com.solnelia.lovenote.model.entity.SouvenirVideo;
import com.solnelia.lovenote.model.entity.Travel;
import com.solnelia.lovenote.model.entity.Video;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Changes what is linked to a souvenir for one year. Each add opens its module's list to pick
 * one (travel 107, gift 108, food 109, movie 111, video 102, diary 105; the album's pictures come
 * back as their images, 4213); confirm saves the links (4216).
 */
public class SouvenirEditForeignActivity extends BaseActivity<SouvenirEditForeignActivity> {

    /**
     * Views of the layout: for each kind, one list and the add row that opens its picker.
     */
    Toolbar tb;
    RecyclerView rvTravel;
    LinearLayout llTravelAdd;
    RecyclerView rvGift;
    LinearLayout llGiftAdd;
    RecyclerView rvAlbum;
    LinearLayout llAlbumAdd;
    RecyclerView rvVideo;
    LinearLayout llVideoAdd;
    RecyclerView rvFood;
    LinearLayout llFoodAdd;
    RecyclerView rvMovie;
    LinearLayout llMovieAdd;
    RecyclerView rvDiary;
    LinearLayout llDiaryAdd;

    /**
     * The souvenir from the intent; save replaces its link lists in place and then sends it.
     */
    private Souvenir souvenir;
    /**
     * The year being edited, 0 if the intent has none; only links with this year are shown and
     * replaced.
     */
    private int year;
    private GiftAdapter giftAdapter;
    private TravelAdapter travelAdapter;
    private FoodAdapter foodAdapter;
    private MovieAdapter movieAdapter;
    private VideoAdapter videoAdapter;
    private AnniversaryAdapter albumAdapter;
    private NoteEntryAdapter<Diary> diaryAdapter;

    /**
     * The souvenir is passed whole as a parcel and the year as an int, under the keys bindViews
     * reads back.
     */
    public static void start(Activity activity, Souvenir souvenir, int year) {
        Intent intent = new Intent(activity, SouvenirEditForeignActivity.class);
        intent.putExtra("souvenir", souvenir);
        intent.putExtra("year", year);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_souvenir_edit_foreign;
    }

    @Override
    protected void bindViews(Intent intent, Bundle argument) {
        souvenir = intent.getParcelableExtra("souvenir");
        year = intent.getIntExtra("year", 0);
        ViewUtils.setupToolbar(activity, tb, souvenir.getTitle(), true);
        // Gifts, travels, movies and videos go through ListSyncUtils twice: first the links are
        // narrowed to this year, then they are turned into their items with the true flag. save
        // runs the same year filter, so the old links it compares against match what was shown.
        giftAdapter = (GiftAdapter) setUp(rvGift, new GiftAdapter(activity),
                ListSyncUtils.getGiftsFromSouvenirs(ListSyncUtils.getSouvenirGiftsByYear(souvenir.getSouvenirGiftList(), year), true));
        travelAdapter = (TravelAdapter) setUp(rvTravel, new TravelAdapter(activity),
                ListSyncUtils.getTravelsFromSouvenirs(ListSyncUtils.getSouvenirTravelsByYear(souvenir.getSouvenirTravelList(), year), true));
        movieAdapter = (MovieAdapter) setUp(rvMovie, new MovieAdapter(activity),
                ListSyncUtils.getMoviesFromSouvenirs(ListSyncUtils.getSouvenirMoviesByYear(souvenir.getSouvenirMovieList(), year), true));
        videoAdapter = (VideoAdapter) setUp(rvVideo, new VideoAdapter(activity),
                ListSyncUtils.getVideosFromSouvenirs(ListSyncUtils.getSouvenirVideosByYear(souvenir.getSouvenirVideoList(), year), true));
        // Foods are gathered here directly: a null link list gives an empty list, and links of
        // other years or with no food attached are skipped. With links of years 1 and 2 and year
        // 2, only the year-2 food is shown.
        List<Food> foods = new ArrayList<>();
        if (souvenir.getSouvenirFoodList() != null) {
            for (SouvenirFood item : souvenir.getSouvenirFoodList()) {
                if (item.getYear() == year && item.getFood() != null) foods.add(item.getFood());
            }
        }
        foodAdapter = (FoodAdapter) setUp(rvFood, new FoodAdapter(activity), foods);
        // Album entries stay as links, not items, because a picked picture exists only as a link
        // that holds its image as the cover.
        List<SouvenirAlbum> albums = new ArrayList<>();
        if (souvenir.getSouvenirAlbumList() != null) {
            for (SouvenirAlbum item : souvenir.getSouvenirAlbumList()) {
                if (item.getYear() == year) albums.add(item);
            }
        }
        albumAdapter = (AnniversaryAdapter) setUp(rvAlbum, new AnniversaryAdapter(activity), albums);
        // Replaces the linear layout that setUp just set, so it must come after setUp; pictures
        // show three to a row.
        rvAlbum.setLayoutManager(new GridLayoutManager(activity, 3));
        List<Diary> diaries = new ArrayList<>();
        if (souvenir.getSouvenirDiaryList() != null) {
            for (SouvenirDiary item : souvenir.getSouvenirDiaryList()) {
                if (item.getYear() == year && item.getDiary() != null) diaries.add(item.getDiary());
            }
        }
        // Diary rows use DiaryListActivity.DIARY_ROW, and the adapter keeps its Diary type so save
        // can read the diaries directly.
        diaryAdapter = new NoteEntryAdapter<>(DiaryListActivity.DIARY_ROW);
        setUp(rvDiary, diaryAdapter, diaries);
    }

    @Override
    protected void initData(Intent intent, Bundle argument) {
        // Each pick screen posts its chosen item on its own event number, and the subscription is
        // registered under that same number. addPicked drops an item whose id is already listed,
        // so picking the same travel twice leaves one row.
        addRxRegister(107, EventBus.subscribe(107, (Travel travel) -> addPicked(travelAdapter, travel)));
        addRxRegister(108, EventBus.subscribe(108, (Gift gift) -> addPicked(giftAdapter, gift)));
        addRxRegister(109, EventBus.subscribe(109, (Food food) -> addPicked(foodAdapter, food)));
        addRxRegister(111, EventBus.subscribe(111, (Movie movie) -> addPicked(movieAdapter, movie)));
        addRxRegister(102, EventBus.subscribe(102, (Video video) -> addPicked(videoAdapter, video)));
        addRxRegister(105, EventBus.subscribe(105, (Diary diary) -> addPicked(diaryAdapter, diary)));
        // Pictures come back as image strings, not items. Each one becomes a new album link whose
        // cover is the image, unless a listed link already has that cover. With covers a and b
        // shown and a and c returned, only c is added. A repeat inside one returned list is caught
        // too, because each new link is in the data before the next image is checked.
        addRxRegister(4213, EventBus.subscribe(4213, (List<String> images) -> {
            for (String image : images) {
                boolean had = false;
                for (SouvenirAlbum link : albumAdapter.getData()) had |= image.equals(link.getCover());
                if (had) continue;
                SouvenirAlbum link = new SouvenirAlbum();
                link.setCover(image);
                albumAdapter.addData(link);
            }
        }));
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
    }

    @SuppressWarnings("unchecked")
    private BaseQuickAdapter setUp(RecyclerView rv, BaseQuickAdapter adapter, List items) {
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        adapter.setNewData(items);
        return adapter;
    }

    @SuppressWarnings("unchecked")
    private <T extends BaseObj> void addPicked(BaseQuickAdapter adapter, T item) {
        if (ListSyncUtils.indexOfById(adapter.getData(), item) < 0) adapter.addData(item);
    }

    /**
     * Each add row opens its module's list in pick mode. The choice comes back through the
     * initData subscriptions rather than an activity result; the album list answers with the 4213
     * image list.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llTravelAdd:
                TravelListActivity.startForPick(activity);
                break;
            case R.id.llGiftAdd:
                GiftListActivity.startForPick(activity);
                break;
            case R.id.llVideoAdd:
                VideoListActivity.startForPick(activity);
                break;
            case R.id.llFoodAdd:
                FoodListActivity.startForPick(activity);
                break;
            case R.id.llMovieAdd:
                MovieListActivity.startForPick(activity);
                break;
            case R.id.llAlbumAdd:
                AlbumListActivity.start(activity, true, 9);
                break;
            case R.id.llDiaryAdd:
                DiaryListActivity.startForPick(activity);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The confirm item always shows in the toolbar and is the only path to save.
        menu.add(Menu.NONE, R.id.menuConfirm, Menu.NONE, R.string.confirm)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item goes to the base handling; only menuConfirm saves.
        if (item.getItemId() != R.id.menuConfirm) {
            return super.onOptionsItemSelected(item);
        }
        save();
        return true;
    }

    /**
     * The links of other years stay; this year's become the chosen items, kept links keeping
     * their ids (ListSyncUtils works out which stay and which go).
     */
    private void save() {
        // Start from the other years' links, then append this year's kept links. Each kept link
        // gets its gift looked up in the adapter by the link's gift id, so the saved link carries
        // the full item. Links the sync flags with isDelete are left out.
        List<SouvenirGift> gifts = otherYears(souvenir.getSouvenirGiftList());
        for (SouvenirGift link : ListSyncUtils.syncSouvenirGifts(ListSyncUtils.getSouvenirGiftsByYear(souvenir.getSouvenirGiftList(), year), giftAdapter.getData())) {
            if (link.isDelete()) continue;
            link.setSouvenirId(souvenir.getId());
            link.setYear(year);
            link.setGift(giftAdapter.getData().get(indexOfId(giftAdapter.getData(), link.getGiftId())));
            gifts.add(link);
        }
        // Travels and movies follow the same steps as gifts.
        List<SouvenirTravel> travels = otherYears(souvenir.getSouvenirTravelList());
        for (SouvenirTravel link : ListSyncUtils.syncSouvenirTravels(ListSyncUtils.getSouvenirTravelsByYear(souvenir.getSouvenirTravelList(), year), travelAdapter.getData())) {
            if (link.isDelete()) continue;
            link.setSouvenirId(souvenir.getId());
            link.setYear(year);
            link.setTravel(travelAdapter.getData().get(indexOfId(travelAdapter.getData(), link.getTravelId())));
            travels.add(link);
        }
        List<SouvenirMovie> movies = otherYears(souvenir.getSouvenirMovieList());
        for (SouvenirMovie link : ListSyncUtils.syncSouvenirMovies(ListSyncUtils.getSouvenirMoviesByYear(souvenir.getSouvenirMovieList(), year), movieAdapter.getData())) {
            if (link.isDelete()) continue;
            link.setSouvenirId(souvenir.getId());
            link.setYear(year);
            link.setMovie(movieAdapter.getData().get(indexOfId(movieAdapter.getData(), link.getMovieId())));
            movies.add(link);
        }
        List<SouvenirVideo> videos = otherYears(souvenir.getSouvenirVideoList());
        // Videos also copy the video's thumbnail and content onto the link itself.
        for (SouvenirVideo link : ListSyncUtils.syncSouvenirVideos(ListSyncUtils.getSouvenirVideosByYear(souvenir.getSouvenirVideoList(), year), videoAdapter.getData())) {
            if (link.isDelete()) continue;
            Video video = videoAdapter.getData().get(indexOfId(videoAdapter.getData(), link.getVideoId()));
            link.setSouvenirId(souvenir.getId());
            link.setYear(year);
            link.setVideo(video);
            link.setContentThumb(video.getContentThumb());
            link.setContentVideo(video.getContentVideo());
            videos.add(link);
        }
        // Foods are not synced: each chosen food becomes a new link with its food id set, so no
        // earlier food link's id carries over.
        List<SouvenirFood> foods = otherYears(souvenir.getSouvenirFoodList());
        for (Food food : foodAdapter.getData()) {
            SouvenirFood link = new SouvenirFood();
            link.setSouvenirId(souvenir.getId());
            link.setYear(year);
            link.setFoodId(food.getId());
            link.setFood(food);
            foods.add(link);
        }
        List<SouvenirAlbum> albums = otherYears(souvenir.getSouvenirAlbumList());
        // The listed album links themselves are reused: existing ones keep their fields, and
        // picked ones are the cover-only links made in initData. Each gets the souvenir id and
        // year here.
        for (SouvenirAlbum link : albumAdapter.getData()) {
            link.setSouvenirId(souvenir.getId());
            link.setYear(year);
            albums.add(link);
        }
        List<SouvenirDiary> diaries = otherYears(souvenir.getSouvenirDiaryList());
        // Diaries, like foods, become new links built from the chosen diaries.
        for (Diary diary : diaryAdapter.getData()) {
            SouvenirDiary link = new SouvenirDiary();
            link.setSouvenirId(souvenir.getId());
            link.setYear(year);
            link.setDiaryId(diary.getId());
            link.setDiary(diary);
            diaries.add(link);
        }
        // The souvenir's lists are replaced before the request goes out, so they hold the edited
        // links whatever the reply.
        souvenir.setSouvenirGiftList(gifts);
        souvenir.setSouvenirTravelList(travels);
        souvenir.setSouvenirMovieList(movies);
        souvenir.setSouvenirVideoList(videos);
        souvenir.setSouvenirFoodList(foods);
        souvenir.setSouvenirAlbumList(albums);
        souvenir.setSouvenirDiaryList(diaries);
        Call<Result> call = new ApiClient().create(API.class).noteSouvenirForeignUpdate(souvenir);
        ApiClient.enqueue(call, showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String desc, Result.Data data) {
                // Only on success is 4216 posted and the screen closed; on failure the screen
                // stays open and shows the server's description.
                EventBus.postMessage(new EventBus.EventMessage<>(4216, true));
                finish();
            }

            @Override
            public void onFailure(int code, String desc, Result.Data data) {
                ToastUtils.show(desc);
            }
        });
        addResultObserver(call);
    }

    /**
     * Returns the first position whose item id equals id, or -1 when none does, by a plain scan of
     * the list.
     */
    private static <T extends BaseObj> int indexOfId(List<T> items, long id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == id) return i;
        }
        return -1;
    }

    /**
     * Copies the links whose year differs from the edited year and leaves the input untouched; a
     * null list gives an empty one. With link years 1, 2 and 2 and year 2, only the year-1 link is
     * kept.
     */
    private <T> List<T> otherYears(List<T> links) {
        List<T> kept = new ArrayList<>();
        if (links == null) return kept;
        for (T link : links) {
            // The year is read through one type test per link kind. Anything that is not one of
            // the first six is cast to SouvenirFood, so only the seven link types may be passed.
            int linkYear = link instanceof SouvenirGift ? ((SouvenirGift) link).getYear()
                    : link instanceof SouvenirTravel ? ((SouvenirTravel) link).getYear()
                    : link instanceof SouvenirMovie ? ((SouvenirMovie) link).getYear()
                    : link instanceof SouvenirVideo ? ((SouvenirVideo) link).getYear()
                    : link instanceof SouvenirAlbum ? ((SouvenirAlbum) link).getYear()
                    : link instanceof SouvenirDiary ? ((SouvenirDiary) link).getYear()
                    : ((SouvenirFood) link).getYear();
            if (linkYear != year) kept.add(link);
        }
        return kept;
    }
}
