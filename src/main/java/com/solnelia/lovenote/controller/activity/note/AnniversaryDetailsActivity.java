/*
 * Shows one souvenir loaded from the server, using the id passed in the launching intent, in one
 * of two layouts. bindViews reads the intent extras and sets up the toolbar, photo grid and
 * pull-to-refresh. initData then loads the details and subscribes to three event-bus ids that
 * close or reload the screen. loadDetail picks the plain countdown layout when the souvenir has no
 * text and no media; otherwise it uses the detailed layout with text, address, date and either a
 * photo grid or a video thumbnail. A pull-to-refresh goes through the handler to loadDetail, and
 * releaseResources removes the counting-up runnable from the app handler.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.common.VideoPlayActivity;
import com.solnelia.lovenote.controller.activity.couple.CouplePairActivity;
import com.solnelia.lovenote.controller.adapter.note.AnniversaryAdapter;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.main.MyApp;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Souvenir;
import com.solnelia.lovenote.view.FrescoView;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class AnniversaryDetailsActivity extends BaseActivity<AnniversaryDetailsActivity> {

    @BindView(R.id.rv_anniversary)
    RecyclerView rvAnniversary;
    @BindView(R.id.swf_anniversary)
    SwipeRefreshLayout swfAnniversary;
    @BindView(R.id.cv_countdo)
    CountdownView cvCountdo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_normal)
    ConstraintLayout clNormal;
    @BindView(R.id.im_edit)
    ImageView imEdit;
    @BindView(R.id.tb)
    Toolbar tb;


    /**
     * Set by each successful load and null until the first response, which the edit click checks.
     */
    private Souvenir souvenir;
    private AnniversaryAdapter adapter;
    private long anniversaryId;
    private String title;
    private List<String> menuItems = Arrays.asList("设为私密", "删除", "取消");

    /**
     * A pull-to-refresh posts message 1001 here with no delay. It restarts the load and hides the
     * spinner at once, without waiting for the response; the null check covers the view being
     * unbound.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    loadDetail(anniversaryId);
                    if (swfAnniversary != null) {
                        swfAnniversary.setRefreshing(false);
                    }
                    break;

            }
        }
    };

    /**
     * Fetches the souvenir by id and fills the screen in onSuccess; onFailure leaves the screen as
     * it was.
     */
    private void loadDetail(long souvenirId) {
        Call<Result> call = new ApiClient().create(API.class).getSouvenirsDetial(souvenirId);
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                souvenir = data.getSouvenir();
                tvTitle.setText(souvenir.getTitle());
                // The plain layout is chosen only when the text is empty and the two media lists
                // are both null or both empty. For example, no text with a null video list and an
                // empty album list still goes to the detailed layout.
                if (TextUtils.isEmpty(data.getSouvenir().getContent())) {
                    if (souvenir.getSouvenirVideoList() == null && souvenir.getSouvenirAlbumList() == null) {
                        clNormal.setVisibility(View.VISIBLE);
                        nsvSpecial.setVisibility(View.GONE);
                        showSouvenir(data);
                        return;
                    } else {
                        if (souvenir.getSouvenirVideoList() != null && souvenir.getSouvenirVideoList().size() == 0
                                && souvenir.getSouvenirAlbumList() != null && souvenir.getSouvenirAlbumList().size() == 0) {
                            clNormal.setVisibility(View.VISIBLE);
                            nsvSpecial.setVisibility(View.GONE);
                            showSouvenir(data);
                            return;
                        }
                    }
                }
                clNormal.setVisibility(View.GONE);
                nsvSpecial.setVisibility(View.VISIBLE);
                tvAnniversaryTitle.setText(data.getSouvenir().getTitle());
                if (TextUtils.isEmpty(data.getSouvenir().getAddress())) {
                    tvAddress.setVisibility(View.GONE);
                } else {
                    tvAddress.setText(data.getSouvenir().getAddress());
                }
                tvTitle.setText(data.getSouvenir().getTitle());
                if (!TextUtils.isEmpty(data.getSouvenir().getKalendar())) {
                    String kalendar = data.getSouvenir().getKalendar();
                    // Keeps the part of the kalendar string before its first space, or the whole
                    // string when it has none; for example "A B" shows "A".
                    int spaceIndex = kalendar.indexOf(" ");
                    String yearTime = spaceIndex < 0 ? kalendar : kalendar.substring(0, spaceIndex);
                    tvTime.setText(yearTime);
                }
                tvContent.setText(data.getSouvenir().getContent());
                // Photos take precedence over video. If neither list has items, the grid and video
                // views keep the visibility they already had.
                if (data.getSouvenir().getSouvenirAlbumList() != null && data.getSouvenir().getSouvenirAlbumList().size() > 0) {
                    rvAnniversary.setVisibility(View.VISIBLE);
                    clVideoContent.setVisibility(View.GONE);
                    // The adapter is created in bindViews; until then this grid update is skipped.
                    if (adapter != null) {
                        adapter.setNewData(data.getSouvenir().getSouvenirAlbumList());
                        adapter.notifyDataSetChanged();
                    }

                } else if (data.getSouvenir().getSouvenirVideoList() != null && data.getSouvenir().getSouvenirVideoList().size() > 0) {
                    rvAnniversary.setVisibility(View.GONE);
                    clVideoContent.setVisibility(View.VISIBLE);
                    ivPicture.setData(data.getSouvenir().getSouvenirVideoList().get(0).getContentThumb());
                    videoTitle = data.getSouvenir().getTitle();
                    // Only the first video is used; its url and the souvenir title are kept for
                    // the video click.
                    videoUrl = data.getSouvenir().getSouvenirVideoList().get(0).getContentVideo();
                }
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {


            }
        });
        addResultObserver(call);
    }

    /**
     * Running value shown by the counting-up runnable, in milliseconds; zero means it has not been
     * seeded yet.
     */
    long countdownMillis;
    /**
     * Created once by createCountdownRunnable and reused; releaseResources removes it from the app
     * handler.
     */
    private Runnable countdownRunnable ;

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_anniversary_details;
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
        MyApp.getInstance().getHandler().removeCallbacks(countdownRunnable);
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        // anniversaryId is set in bindViews; until that runs it is still 0.
        loadDetail(anniversaryId);
        // Event 4215 finishes the screen only when its payload is true; 4216 and 4219 reload the
        // details whatever they carry.
        addRxRegister(4215, EventBus.subscribe(4215, (Boolean done) -> {
            if (done) {
                finish();
            }
        }));
        addRxRegister(4216, EventBus.subscribe(4216, done -> {
            loadDetail(anniversaryId);
        }));
        addRxRegister(4219, EventBus.subscribe(4219, presence -> {
            loadDetail(anniversaryId);
        }));
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        // Extras written by start and startFromFragment. A missing id defaults to 0, and a missing
        // isMine hides the edit icon.
        anniversaryId = intent.getLongExtra("sid", 0);
        title = intent.getStringExtra("title");
        boolean isMine = intent.getBooleanExtra("isMine", false);
        ViewUtils.setupToolbar(activity, tb, "", true);
        tvTitle.setText(title);
        if (isMine) {
            imEdit.setVisibility(View.VISIBLE);
        } else {
            imEdit.setVisibility(View.GONE);
        }
        adapter = new AnniversaryAdapter(this);
        // Photos are shown three per row.
        rvAnniversary.setLayoutManager(new GridLayoutManager(this, 3));
        rvAnniversary.setAdapter(adapter);
        swfAnniversary.setColorSchemeColors(Color.parseColor("#FF4081"), Color.parseColor("#e6ee9c"), Color.parseColor("#4fc3f7"));
        swfAnniversary.setOnRefreshListener(() -> {
            handler.sendEmptyMessageDelayed(1001, 0);

        });
    }

    @BindView(R.id.nsv_special)
    NestedScrollView nsvSpecial;
    @BindView(R.id.ivPicture)
    FrescoView ivPicture;
    @BindView(R.id.cl_video_content)
    ConstraintLayout clVideoContent;
    @BindView(R.id.tv_normal_title)
    TextView tvNormalTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * With a valid couple, opens the details with the id, title and ownership flag as extras.
     * FLAG_ACTIVITY_SINGLE_TOP reuses the screen when it is already on top instead of stacking a
     * copy.
     */
    public static void start(Context context, long souvenirId, String title, boolean isMine) {
        // 情侣状态无效时跳转到配对页面
        if (CoupleUtils.isStateInvalid(UserSession.getCouple())) {
            CouplePairActivity.start(context);
            return;
        }
        Intent intent = new Intent(context, AnniversaryDetailsActivity.class);
        intent.putExtra("sid", souvenirId);
        intent.putExtra("title", title);
        intent.putExtra("isMine", isMine);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(context, intent);
    }

    /**
     * Same as start, but both the pairing screen and the details are launched through the
     * fragment.
     */
    public static void startFromFragment(Fragment fragment, long souvenirId, String title, boolean isMine) {
        // 情侣状态无效时跳转到配对页面
        if (CoupleUtils.isStateInvalid(UserSession.getCouple())) {
            CouplePairActivity.startFromFragment(fragment);
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), AnniversaryDetailsActivity.class);
        intent.putExtra("sid", souvenirId);
        intent.putExtra("title", title);
        intent.putExtra("isMine", isMine);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivityFromFragment(fragment, intent);
    }

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_anniversary_title)
    TextView tvAnniversaryTitle;

    /**
     * The sign of countDown and intervalNotice choose between a per-second runnable and a single
     * start() call. The server value is in seconds and is scaled to milliseconds; for example, -3
     * becomes 3000.
     */
    public void showSouvenir(Result.Data data) {
        souvenir = data.getSouvenir();
        // Worked cases: with intervalNotice 0 and countDown 5, the view counts up from 5000 ms and
        // shows 6000 after the first second. With intervalNotice 0 and countDown -5, it counts
        // down from 5000 ms via start. A non-zero intervalNotice reverses both, so a positive
        // countDown counts down and a zero or negative one counts up.
        if (souvenir.getIntervalNotice() == 0) {
            if(souvenir.getCountDown() > 0){
                long totalMillis = data.getSouvenir().getCountDown() * 1000;
                // Posting the runnable starts the per-second chain; createCountdownRunnable has
                // already removed any pending post, so only one chain ticks.
                MyApp.getInstance().getHandler().post(createCountdownRunnable(cvCountdo,totalMillis));
            }else {
                long totalSeconds = Math.abs(data.getSouvenir().getCountDown());
                cvCountdo.start(totalSeconds * 1000);
            }
        } else {
            if (souvenir.getCountDown() > 0){
                cvCountdo.start(data.getSouvenir().getCountDown() * 1000);
            }else {
                long totalSeconds = Math.abs(data.getSouvenir().getCountDown());
                MyApp.getInstance().getHandler().post(createCountdownRunnable(cvCountdo,totalSeconds * 1000));
            }
        }
        tvNormalTitle.setText(data.getSouvenir().getTitle());
        if (!TextUtils.isEmpty(data.getSouvenir().getKalendar())) {
            try {
                // With no space, indexOf gives -1 and substring throws, so the catch shows the
                // whole kalendar string.
                String yearTime = data.getSouvenir().getKalendar().substring(0, data.getSouvenir().getKalendar().indexOf(" "));
                tvDate.setText(yearTime);
            } catch (Exception e) {
                tvDate.setText(data.getSouvenir().getKalendar());
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the runnable only on the first call, so it captures the millis given then; later
     * calls return the same instance after removing its pending posts. On its first tick it seeds
     * countdownMillis from millis if still zero. Each tick then adds 1000 ms, updates the view and
     * reposts itself a second later, so the display counts upward.
     */
    private  Runnable createCountdownRunnable(CountdownView countdownView,long millis) {
        if (countdownRunnable == null) {
            countdownRunnable = new Runnable() {
                @Override
                public void run() {
                    if(countdownMillis==0){
                        countdownMillis = millis;
                    }
                    countdownMillis += 1000;
                    countdownView.updateShow(countdownMillis);
                    MyApp.getInstance().getHandler().postDelayed(this, 1000);
                }
            };
        }
        MyApp.getInstance().getHandler().removeCallbacks(countdownRunnable);
        return countdownRunnable;
    }

    /**
     * Set only by the video branch of loadDetail; empty means there is no video to play.
     */
    private String videoUrl = "";
    private String videoTitle = "";

    @OnClick({R.id.im_edit, R.id.cl_video_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_edit:
                if (souvenir != null) {
                    // Needs a loaded souvenir; before the first response a tap does nothing.
                    EditAnniveraryActivity.startForEdit(AnniversaryDetailsActivity.this, souvenir.isDone(), souvenir);
                }
                break;
            case R.id.cl_video_content:
                // Plays only after loadDetail has stored a video url.
                if (!videoUrl.equals("")) {
                    VideoPlayActivity.start(activity, videoTitle, videoUrl);

                }
                break;
            default:
                break;
        }
    }
}
