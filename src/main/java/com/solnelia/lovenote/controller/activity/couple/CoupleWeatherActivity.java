/*
 * Shows the weather for both partners: a today panel for each side, the update time, and a list of
 * the days after. One request, coupleWeatherGet, feeds all of it. onSuccess fills the left panel
 * from getMyWeather and the right panel from getTaWeather through the same showToday. It then
 * gives getTaWeatherList to the adapter before handing over getMyWeatherList as the list data.
 * There is no paging, so every refresh replaces the list. startFromFragment sends the user to
 * pairing instead when the couple state is invalid.
 */
package com.solnelia.lovenote.controller.activity.couple;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.settings.HelpActivity;
import com.solnelia.lovenote.controller.adapter.couple.WeatherAdapter;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.User;
import com.solnelia.lovenote.model.entity.Weather;
import com.solnelia.lovenote.view.FrescoAvatarView;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

import java.util.Locale;

import retrofit2.Call;

/**
 * Today's weather where each partner last was, side by side (me left, my partner right), and the
 * days after in a list.
 */
public class CoupleWeatherActivity extends BaseActivity<CoupleWeatherActivity> {

    GSwipeRefreshLayout srl;
    ImageView ivBack;
    ImageView ivHelp;
    TextView tvTime;
    LinearLayout llToady;
    LinearLayout llTopLeft;
    LinearLayout llTopRight;
    TextView tvShowLeft;
    TextView tvShowRight;
    FrescoAvatarView ivAvatarLeft;
    ImageView ivIconLeftDay;
    ImageView ivIconLeftNight;
    TextView tvConditionLeft;
    TextView tvTempLeft;
    TextView tvWindLeft;
    FrescoAvatarView ivAvatarRight;
    ImageView ivIconRightDay;
    ImageView ivIconRightNight;
    TextView tvConditionRight;
    TextView tvTempRight;
    TextView tvWindRight;
    RecyclerView rv;

    private RecyclerViewHelper listHelper;

    public static void startFromFragment(Fragment from) {
        // With an invalid couple state the user goes to CouplePairActivity, and this screen is not
        // started at all.
        if (CoupleUtils.isStateInvalid(UserSession.getCouple())) {
            CouplePairActivity.startFromFragment(from);
            return;
        }
        Intent to = new Intent(from.getActivity(), CoupleWeatherActivity.class);
        to.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivityFromFragment(from, to);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_couple_weather;
    }

    @Override
    protected void bindViews(Intent intent, Bundle argument) {
        // Only a refresh listener is bound and no load-more, since the whole forecast arrives in
        // one response.
        listHelper = new RecyclerViewHelper(rv)
                .withLayoutManager(new LinearLayoutManager(activity))
                .withSwipeRefresh(srl, true)
                .withAdapter(new WeatherAdapter(activity))
                .apply()
                .bindRefreshListener(() -> loadWeather());
    }

    @Override
    protected void initData(Intent intent, Bundle argument) {
        User me = UserSession.getMe();
        // The avatars come from the local session, not from the weather response, so they are set
        // before the first request returns.
        ivAvatarLeft.displayAvatar(CoupleUtils.getOwnAvatar(me), me);
        ivAvatarRight.displayAvatar(CoupleUtils.getPartnerAvatar(me), UserSession.getPartner());
        listHelper.autoRefresh();
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
        RecyclerViewHelper.clearReferences(listHelper);
    }

    /**
     * Dispatches on view id for the back and help icons; any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivHelp:
                HelpActivity.start(activity, HelpActivity.WEATHER);
                break;
        }
    }

    private void loadWeather() {
        Call<Result> call = new ApiClient().create(API.class).coupleWeatherGet();
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                if (listHelper == null) return;
                Weather myWeather = data.getMyWeather();
                Weather taWeather = data.getTaWeather();
                // Both panels go through the same routine. A null Weather blanks its own side
                // without failing, so when one partner has no location the other side still shows.
                showToday(myWeather, tvShowLeft, ivIconLeftDay, ivIconLeftNight, tvConditionLeft, tvTempLeft, tvWindLeft);
                showToday(taWeather, tvShowRight, ivIconRightDay, ivIconRightNight, tvConditionRight, tvTempRight, tvWindRight);
                // The update time comes from my weather when it is present and from taWeather
                // otherwise. When neither is present, the line is set to empty.
                Weather shown = myWeather != null ? myWeather : taWeather;
                tvTime.setText(shown == null ? "" : String.format(Locale.getDefault(),
                        getString(R.string.couple_weather_update_holder), TimeUtils.formatDateTime(shown.getUpdateAt())));
                WeatherAdapter adapter = listHelper.getAdapter();
                // setTaWeatherList is called first, so that list is already in the adapter when
                // showDataPaged pushes the rows from getMyWeatherList.
                adapter.setTaWeatherList(data.getTaWeatherList());
                // Passed as not-more, so each response is treated as a fresh list.
                listHelper.showDataPaged(data.getShow(), data.getMyWeatherList(), false);
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                if (listHelper == null) return;
                // Passes false and the message to finishLoadMore, and also shows the message as a
                // toast.
                listHelper.finishLoadMore(false, msg);
                ToastUtils.show(msg);
            }
        });
        addResultObserver(call);
    }

    /**
     * Fills one panel. The temperature string takes night first and then day, while the condition
     * string takes day and then night. Keep these argument orders in step with the placeholders in
     * the string resources.
     */
    private void showToday(Weather weather, TextView tvShow, ImageView ivDay, ImageView ivNight,
                           TextView tvCondition, TextView tvTemp, TextView tvWind) {
        // Every view in the panel is cleared, not only the city, so a refresh that loses a
        // location does not leave the previous values on screen.
        if (weather == null) {
            tvShow.setText(R.string.now_no_address_info);
            ivDay.setImageDrawable(null);
            ivNight.setImageDrawable(null);
            tvCondition.setText("");
            tvTemp.setText("");
            tvWind.setText("");
            return;
        }
        tvShow.setText(weather.getCity());
        ivDay.setImageResource(getWeatherIcon(weather.getIconDay()));
        ivNight.setImageResource(getWeatherIcon(weather.getIconNight()));
        tvCondition.setText(String.format(Locale.getDefault(), getString(R.string.couple_weather_condition_holder),
                weather.getConditionDay(), weather.getConditionNight()));
        tvTemp.setText(String.format(Locale.getDefault(), getString(R.string.couple_weather_temp_holder),
                weather.getTempNight(), weather.getTempDay()));
        tvWind.setText(String.format(Locale.getDefault(), getString(R.string.couple_weather_wind_holder),
                weather.getWindDir(), weather.getWindLevel()));
    }

    /**
     * Maps the server's icon key to a drawable. A null key, or any key other than the four listed,
     * falls back to the cloudy icon. Example: "rain" gives ic_weather_rain, and "fog" gives
     * ic_weather_cloudy.
     */
    private int getWeatherIcon(String icon) {
        if (icon == null) return R.drawable.ic_weather_cloudy;
        switch (icon) {
            case "sunny":
                return R.drawable.ic_weather_sunny;
            case "overcast":
                return R.drawable.ic_weather_overcast;
            case "rain":
                return R.drawable.ic_weather_rain;
            case "snow":
                return R.drawable.ic_weather_snow;
        }
        return R.drawable.ic_weather_cloudy;
    }

}
