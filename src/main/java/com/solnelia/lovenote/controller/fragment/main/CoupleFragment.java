/*
 * Drives the couple home tab. One backend call fills the partner, couple, places, weather,
 * constellation, anniversaries and wallpaper, and refreshView and refreshWeather redraw from those
 * fields and from UserSession. A runnable on the app's shared handler ticks the love timer every
 * second from onResume until onPause. A pull to refresh, the first data load, and bus events for
 * wallpaper, pairing and anniversary changes all go through loadHome. Location reporting runs
 * alongside and calls loadHome again after a place is pushed.
 */
package com.solnelia.lovenote.controller.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solnelia.base.common.DateUtils;
import com.solnelia.base.common.LogUtils;
import com.solnelia.base.system.LocationInfo;
import com.solnelia.base.system.PermissionUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ActivityUtils;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.couple.CouplePairActivity;
import com.solnelia.lovenote.controller.activity.couple.CouplePlaceActivity;
import com.solnelia.lovenote.controller.activity.couple.CoupleWallPaperActivity;
import com.solnelia.lovenote.controller.activity.couple.CoupleWeatherActivity;
import com.solnelia.lovenote.controller.activity.more.SignActivity;
import com.solnelia.lovenote.controller.activity.more.WishMainActivity;
import com.solnelia.lovenote.controller.activity.settings.HelpActivity;
import com.solnelia.lovenote.controller.fragment.base.BaseFragment;
import com.solnelia.lovenote.controller.fragment.base.LazyFragment;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.PlaceUtils;
import com.solnelia.lovenote.core.PostTextUtils;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.dialog.ConstellationDialog;
import com.solnelia.lovenote.dialog.TimeLineDialog;
import com.solnelia.lovenote.main.MyApp;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.bean.Constellation;
import com.solnelia.lovenote.model.entity.Couple;
import com.solnelia.lovenote.model.entity.Place;
import com.solnelia.lovenote.model.entity.Souvenir;
import com.solnelia.lovenote.model.entity.User;
import com.solnelia.lovenote.model.entity.WallPaper;
import com.solnelia.lovenote.model.entity.Weather;
import com.solnelia.lovenote.view.DragView;
import com.solnelia.lovenote.view.FrescoAvatarView;
import com.solnelia.lovenote.view.GMarqueeText;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;
import com.solnelia.lovenote.view.WallPaperPager;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

/**
 * The couple tab: both avatars and names, the days together with a running love timer, the break
 * countdown, both places with the distance, both weathers, the wallpapers, and the links to the
 * couple screens. Pull to refresh reports my place and reloads the home from the backend.
 */
public class CoupleFragment extends LazyFragment<CoupleFragment> {

    /**
     * View references used by the refresh methods; each of those methods returns early while srl
     * is null.
     */
    GSwipeRefreshLayout srl;
    ImageView ivHelp;
    ImageView ivWallPaper;
    ImageView ivBg;
    WallPaperPager vpWallPaper;
    TextView tvCoupleCountDown;
    TextView tvAddWallPaper;
    Button btnPair;
    CardView cvRight;
    CardView cvLeft;
    FrescoAvatarView ivAvatarLeft;
    FrescoAvatarView ivAvatarRight;
    TextView tvTogether;
    RelativeLayout cvPlaceWeather;
    LinearLayout llPlace;
    GMarqueeText tvPlaceLeft;
    TextView tvDistance;
    GMarqueeText tvPlaceRight;
    LinearLayout llWeather;
    GMarqueeText tvWeatherLeft;
    TextView tvWeatherDiffer;
    GMarqueeText tvWeatherRight;
    DragView tvGoLoveHome;
    TextView tvHomeHour;
    TextView tvHomeMinute;
    TextView tvHomeSecond;
    RelativeLayout rlHead;
    LinearLayout llLoveTiming;
    RelativeLayout rlIntermediate;
    ConstraintLayout clFeauture;
    LinearLayout llConstellation;
    LinearLayout llTimeLine;
    LinearLayout llLoveHome;
    ConstraintLayout clWishDay;

    /**
     * The places, constellation and anniversary list change only on a successful home load and
     * stay null until then; refreshView shows the no-address text for a null place.
     */
    private Place myPlace;
    private Place taPlace;
    private Constellation constellation;
    /**
     * Passed unchanged to TimeLineDialog, so it can still be null if no home load has succeeded.
     */
    private List<Souvenir> souvenirList;
    /**
     * The wallpaper the home answers as set: a chosen system one or our own images.
     */
    private WallPaper wallPaper;
    /**
     * Ticks the love timer and the break countdown once a second while the tab is resumed.
     */
    private final Runnable timerRunnable = new Runnable() {
        // Each tick reschedules itself. Only the removeCallbacks calls in onPause and clearData
        // end the chain.
        @Override
        public void run() {
            refreshTimer();
            MyApp.getInstance().getHandler().postDelayed(this, 1000);
        }
    };

    /**
     * No arguments are needed: everything shown comes from UserSession and loadHome.
     */
    public static CoupleFragment newInstance() {
        Bundle args = new Bundle();
        return BaseFragment.createFragment(CoupleFragment.class, args);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_couple;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // A pull starts both steps: the home reloads at once, and a successful location push
        // triggers a second reload.
        srl.setOnRefreshListener(() -> {
            startLocation();
            loadHome();
        });
        // 拖动时不下拉刷新
        tvGoLoveHome.setOnDragListener(drag -> srl.setDrag(drag));
        // 壁纸变更
        addRxRegister(3100, EventBus.subscribe(3100, (WallPaper set) -> loadHome()));
        // 配对状态变更
        addRxRegister(3000, EventBus.subscribe(3000, couple -> loadHome()));
        // 纪念日保存后时光轴重载
        addRxRegister(4216, EventBus.subscribe(4216, saved -> loadHome()));
        // The first draw uses whatever UserSession already holds, so names, avatars and the pair
        // button show before any network answer.
        refreshView();
    }

    @Override
    protected void refreshData() {
        // Same two steps as a pull to refresh, run when the lazy base decides the tab's data is
        // due.
        startLocation();
        loadHome();
    }

    @Override
    protected void clearData(Bundle savedInstanceState) {
        // Stops the tick chain so it no longer writes to this fragment's views.
        MyApp.getInstance().getHandler().removeCallbacks(timerRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before posting leaves exactly one chain running even if onResume runs twice
        // without a pause, and the post gives an immediate tick.
        MyApp.getInstance().getHandler().removeCallbacks(timerRunnable);
        MyApp.getInstance().getHandler().post(timerRunnable);
    }

    @Override
    public void onPause() {
        super.onPause();
        MyApp.getInstance().getHandler().removeCallbacks(timerRunnable);
    }

    private void loadHome() {
        // Turns the spinner on for calls started by code, such as events or refreshData; during a
        // pull it is already on.
        if (!srl.isRefreshing()) {
            srl.setRefreshing(true);
        }
        API api = new ApiClient().create(API.class);
        Call<Result> call = api.coupleHomeGet();
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                // Skips all updates while srl is null.
                if (srl == null) return;
                srl.setRefreshing(false);
                // The couple and partner go into UserSession before refreshView, because
                // refreshView and refreshTimer read them from there, not from data.
                UserSession.setCouple(data.getCouple());
                UserSession.setPartner(data.getTa());
                wallPaper = data.getWallPaper();
                myPlace = data.getMyPlace();
                taPlace = data.getTaPlace();
                constellation = data.getConstellation();
                souvenirList = data.getSouvenirList();
                refreshView();
                // Weather is not kept in fields; only this call shows it, so a later refreshView
                // on its own leaves the weather text as it was.
                refreshWeather(data.getMyWeather(), data.getTaWeather());
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                if (srl == null) return;
                srl.setRefreshing(false);
            }
        });
        addSubscription(call);
    }

    /**
     * Asks for location, then reports my current place to the backend and reloads the home to show
     * it. Returns silently when the couple state is invalid, location is off or not granted.
     */
    private void startLocation() {
        // Location is neither requested nor pushed while the couple state is invalid.
        if (CoupleUtils.isStateInvalid(UserSession.getCouple())) {
            return;
        }
        // With GPS off, the method returns without asking for permission and without any message
        // to the user.
        if (!ActivityUtils.isGpsEnabled(activity)) {
            return;
        }
        AndPermission.with(activity)
                .permission(PermissionUtils.LOCATION)
                .onGranted(permissions -> locate())
                .onDenied(permissions -> LogUtils.d(CoupleFragment.class, "startLocation", "denied"))
                .start();
    }

    private void locate() {
        // The location request starts only while srl is set.
        if (srl == null) return;
        ActivityUtils.requestLocation(activity, true, new ActivityUtils.LocationCallback() {
            @Override
            public void onSuccess(LocationInfo info) {
                if (info == null) return;
                // A fix of exactly 0,0 for both longitude and latitude counts as no location and
                // is not pushed.
                if (info.getLongitude() == 0 && info.getLatitude() == 0) return;
                // Copies every field of the fix into a new Place, including cityId, which is the
                // body sent by couplePlacePush.
                Place place = new Place();
                place.setLongitude(info.getLongitude());
                place.setLatitude(info.getLatitude());
                place.setCountry(info.getCountry());
                place.setProvince(info.getProvince());
                place.setCity(info.getCity());
                place.setDistrict(info.getDistrict());
                place.setStreet(info.getStreet());
                place.setAddress(info.getAddress());
                place.setCityId(info.getCityId());
                pushPlace(place);
            }

            @Override
            public void onFailure(String reason) {
                LogUtils.d(CoupleFragment.class, "startLocation", reason);
            }
        });
    }

    private void pushPlace(Place place) {
        API api = new ApiClient().create(API.class);
        Call<Result> call = api.couplePlacePush(place);
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                if (srl == null) return;
                // After the backend accepts the place, the home reload fetches it back as myPlace.
                // A failed push leaves the screen unchanged.
                loadHome();
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
            }
        });
        addSubscription(call);
    }

    private void refreshView() {
        if (srl == null) return;
        User me = UserSession.getMe();
        Couple couple = UserSession.getCouple();
        // invalid chooses between the pair button and the place/weather card, and replaces the
        // days text with the not-paired text.
        boolean invalid = CoupleUtils.isStateInvalid(couple);
        // avatar and name
        ivAvatarLeft.displayAvatar(CoupleUtils.getOwnAvatar(me), me);
        ivAvatarRight.displayAvatar(CoupleUtils.getPartnerAvatar(me), UserSession.getPartner());
        btnPair.setVisibility(invalid ? View.VISIBLE : View.GONE);
        cvPlaceWeather.setVisibility(invalid ? View.GONE : View.VISIBLE);
        // together
        int days = CoupleUtils.getTogetherDays(couple);
        // The days string is always built, but it is shown only when the couple is valid.
        String together = String.format(Locale.getDefault(), getString(R.string.couple_together_days_holder),
                CoupleUtils.getNickname(me), CoupleUtils.getPartnerName(me), days);
        tvTogether.setText(invalid ? getString(R.string.couple_not_paired) : together);
        refreshTimer();
        // place
        tvPlaceLeft.setText(myPlace == null ? getString(R.string.now_no_address_info) : PlaceUtils.getAddress(myPlace, false));
        tvPlaceRight.setText(taPlace == null ? getString(R.string.now_no_address_info) : PlaceUtils.getAddress(taPlace, false));
        // Distance needs both places; if either is missing the distance text is cleared.
        if (myPlace == null || taPlace == null) {
            tvDistance.setText("");
        } else {
            // Distance is computed on the device from both places' longitude and latitude.
            float distance = ActivityUtils.getDistance(myPlace.getLongitude(), myPlace.getLatitude(),
                    taPlace.getLongitude(), taPlace.getLatitude());
            tvDistance.setText(String.format(Locale.getDefault(), getString(R.string.distance_space_holder),
                    PostTextUtils.formatDistance(distance)));
        }
        // Weather is not redrawn here; refreshWeather is called separately after a load.
        refreshWallPaper();
    }

    /**
     * The love timer runs from togetherAt; hours wrap at a day, the days show in tvTogether.
     */
    private void refreshTimer() {
        if (srl == null) return;
        Couple couple = UserSession.getCouple();
        // A togetherAt of 0 or less makes the start time now, so the timer shows 00:00:00. For
        // 90061 elapsed seconds the hour is (90061/3600)%24 = 25%24 = 1, the minute 1501%60 = 1
        // and the second 1, so it shows 01:01:01; whole days appear in the days text.
        long togetherMillis = couple.getTogetherAt() > 0 ? TimeUtils.toMillis(couple.getTogetherAt()) : DateUtils.getCurrentMillis();
        // Math.max clamps a start time in the future to zero seconds.
        long seconds = Math.max(0, (DateUtils.getCurrentMillis() - togetherMillis) / 1000);
        tvHomeHour.setText(String.format(Locale.getDefault(), "%02d", (seconds / 3600) % 24));
        tvHomeMinute.setText(String.format(Locale.getDefault(), "%02d", (seconds / 60) % 60));
        tvHomeSecond.setText(String.format(Locale.getDefault(), "%02d", seconds % 60));
        // break countdown
        if (CoupleUtils.isInBreakCountdown(couple)) {
            // The value is formatted as seconds, and hours are not wrapped at a day: 93784 shows
            // 26:03:04.
            long countdown = CoupleUtils.getBreakCountdown(couple);
            String time = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                    countdown / 3600, (countdown / 60) % 60, countdown % 60);
            tvCoupleCountDown.setText(String.format(Locale.getDefault(), getString(R.string.couple_break_countdown_holder), time));
            tvCoupleCountDown.setVisibility(View.VISIBLE);
        } else {
            tvCoupleCountDown.setVisibility(View.GONE);
        }
    }

    private void refreshWallPaper() {
        if (srl == null) return;
        // No wallpaper, or one with no images, shows the add prompt over the default background;
        // otherwise the pager takes over.
        List<String> imageList = wallPaper == null ? null : wallPaper.getContentImageList();
        if (imageList == null || imageList.isEmpty()) {
            tvAddWallPaper.setText(getString(R.string.couple_add_wall_paper));
            tvAddWallPaper.setVisibility(View.VISIBLE);
            vpWallPaper.setVisibility(View.GONE);
            ivBg.setVisibility(View.VISIBLE);
        } else {
            tvAddWallPaper.setVisibility(View.GONE);
            vpWallPaper.setVisibility(View.VISIBLE);
            ivBg.setVisibility(View.GONE);
            // The pager gets its own copy of the list, not the WallPaper's list itself.
            vpWallPaper.setImageList(new ArrayList<>(imageList));
        }
    }

    private void refreshWeather(Weather myWeather, Weather taWeather) {
        if (srl == null) return;
        tvWeatherLeft.setText(getWeatherShow(myWeather));
        tvWeatherRight.setText(getWeatherShow(taWeather));
        // The difference needs both weathers; if either is missing its text is cleared.
        if (myWeather == null || taWeather == null) {
            tvWeatherDiffer.setText("");
        } else {
            // Day temperatures are compared regardless of sign: 12 and 25 give 13.
            int differ = Math.abs(myWeather.getTempDay() - taWeather.getTempDay());
            tvWeatherDiffer.setText(String.format(Locale.getDefault(), getString(R.string.couple_weather_differ_holder), differ));
        }
    }

    private String getWeatherShow(Weather weather) {
        // A null weather shows the no-data string; otherwise the string gets city, day condition,
        // night temperature and day temperature, in that order.
        if (weather == null) return getString(R.string.now_no);
        return String.format(Locale.getDefault(), getString(R.string.couple_weather_show_holder),
                weather.getCity(), weather.getConditionDay(), weather.getTempNight(), weather.getTempDay());
    }

    /**
     * Routes taps by view id. The avatars, the pair button and the middle block all open pairing,
     * and tapping the days text and the timer swaps one for the other.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivHelp:
                HelpActivity.startFromFragment(fragment, HelpActivity.COUPLE);
                break;
            case R.id.ivWallPaper:
            case R.id.ivBg:
            case R.id.vpWallPaper:
                CoupleWallPaperActivity.startFromFragment(fragment);
                break;
            case R.id.btnPair:
            case R.id.cv_left:
            case R.id.cv_right:
            case R.id.rl_intermediate:
                CouplePairActivity.startFromFragment(fragment);
                break;
            case R.id.llPlace:
                CouplePlaceActivity.startFromFragment(fragment, myPlace, taPlace);
                break;
            case R.id.llWeather:
                CoupleWeatherActivity.startFromFragment(fragment);
                break;
            case R.id.tv_togeter:
                // 天数 -> 计时
                tvTogether.setVisibility(View.GONE);
                llLoveTiming.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_hms:
                llLoveTiming.setVisibility(View.GONE);
                tvTogether.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_constellation:
                // The constellation dialog opens only after a home load has supplied one.
                if (constellation == null) return;
                new ConstellationDialog(activity, constellation);
                break;
            case R.id.ll_love_home:
            case R.id.tv_go_love_home:
                // The timeline dialog gets the anniversary list as last loaded, which may be null.
                new TimeLineDialog(activity, souvenirList);
                break;
            case R.id.cl_wish_day:
                WishMainActivity.goActivity(activity);
                break;
            case R.id.cl_sign:
                SignActivity.goActivity(fragment);
                break;
        }
    }

}
