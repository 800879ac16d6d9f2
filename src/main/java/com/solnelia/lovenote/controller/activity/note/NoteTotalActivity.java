/*
 * Shows how many entries each note module holds, fetched in one noteTotalGet call. The load starts
 * from initData with the refresh indicator on and runs again on every pull; success and failure
 * both stop the indicator. On success each count goes into its own text view and their sum into
 * the summary line tvShow, while a failure puts the server's message in that same line instead.
 * Each card opens the screen of its module, mostly through that screen's goActivity starter.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.NoteTotal;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

import java.util.Locale;

import retrofit2.Call;

/**
 * How many entries each note module holds; a card opens its module.
 */
public class NoteTotalActivity extends BaseActivity<NoteTotalActivity> {

    Toolbar tb;
    GSwipeRefreshLayout srl;
    TextView tvShow;
    LinearLayout llTotal;
    TextView tvSouvenir;
    TextView tvWord;
    TextView tvDiary;
    TextView tvPicture;
    TextView tvAudio;
    TextView tvVideo;
    TextView tvFood;
    TextView tvTravel;
    TextView tvGift;
    TextView tvPromise;
    TextView tvAngry;
    TextView tvDream;
    TextView tvAward;
    TextView tvMovie;

    public static void start(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), NoteTotalActivity.class);
        ActivityNavigator.startActivityFromFragment(fragment, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_note_total;
    }

    @Override
    protected void bindViews(Intent intent, Bundle argument) {
        ViewUtils.setupToolbar(activity, tb, getString(R.string.statistics), true);
        // A pull runs the same load that initData starts.
        srl.setOnRefreshListener(this::loadTotal);
    }

    @Override
    protected void initData(Intent intent, Bundle argument) {
        srl.setRefreshing(true);
        loadTotal();
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
    }

    private void loadTotal() {
        Call<Result> call = new ApiClient().create(API.class).noteTotalGet();
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String desc, Result.Data data) {
                srl.setRefreshing(false);
                // The counts replace all the text views at once; a failed reload leaves the old
                // counts in place.
                showTotal(data.getNoteTotal());
            }

            @Override
            public void onFailure(int code, String desc, Result.Data data) {
                srl.setRefreshing(false);
                // The summary line doubles as the place for error text, so the counts from an
                // earlier load stay visible beside the message.
                tvShow.setText(desc);
            }
        });
        addResultObserver(call);
    }

    private void showTotal(NoteTotal total) {
        // Each count is both shown and added, so the summary always equals the fourteen numbers on
        // screen; with 3 words, 2 diaries and every other count 0 the sum is 5.
        long sum = 0;
        sum += show(tvSouvenir, total.getSouvenirCount());
        sum += show(tvWord, total.getWordCount());
        sum += show(tvDiary, total.getDiaryCount());
        sum += show(tvPicture, total.getPictureCount());
        sum += show(tvAudio, total.getAudioCount());
        sum += show(tvVideo, total.getVideoCount());
        sum += show(tvFood, total.getFoodCount());
        sum += show(tvTravel, total.getTravelCount());
        sum += show(tvGift, total.getGiftCount());
        sum += show(tvPromise, total.getPromiseCount());
        sum += show(tvAngry, total.getAngryCount());
        sum += show(tvDream, total.getDreamCount());
        sum += show(tvAward, total.getAwardCount());
        sum += show(tvMovie, total.getMovieCount());
        // Formatted in the device locale; note_total_show needs one specifier that accepts a long,
        // such as %d.
        tvShow.setText(String.format(Locale.getDefault(), getString(R.string.note_total_show), sum));
    }

    private long show(TextView tv, long count) {
        // Returns its count so showTotal shows and sums each module in one step.
        tv.setText(String.valueOf(count));
        return count;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cvSouvenir:
                // The souvenir list is opened through start(activity) rather than goActivity like
                // the others.
                SouvenirListActivity.start(activity);
                break;
            case R.id.cvWord:
                WordListActivity.goActivity(activity);
                break;
            case R.id.cvDiary:
                DiaryListActivity.goActivity(activity);
                break;
            case R.id.cvAward:
                AwardListActivity.goActivity(activity);
                break;
            case R.id.cvDream:
                DreamListActivity.goActivity(activity);
                break;
            case R.id.cvMovie:
                MovieListActivity.goActivity(activity);
                break;
            case R.id.cvFood:
                FoodListActivity.goActivity(activity);
                break;
            case R.id.cvTravel:
                TravelListActivity.goActivity(activity);
                break;
            case R.id.cvAngry:
                AngryListActivity.goActivity(activity);
                break;
            case R.id.cvGift:
                GiftListActivity.goActivity(activity);
                break;
            case R.id.cvPromise:
                PromiseListActivity.goActivity(activity);
                break;
            case R.id.cvAudio:
                AudioListActivity.goActivity(activity);
                break;
            case R.id.cvVideo:
                VideoListActivity.goActivity(activity);
                break;
            // The photo card opens the album list, and its count comes from getPictureCount shown
            // in tvPicture.
            case R.id.cvPhoto:
                AlbumListActivity.goActivity(activity);
                break;
        }
    }
}
