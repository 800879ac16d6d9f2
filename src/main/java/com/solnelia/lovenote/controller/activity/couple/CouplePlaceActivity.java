/*
 * Shows the stored places of the user and the partner side by side: two address cards, a distance
 * line and a map with a marker for each. Places come in one of two ways. Either they arrive as
 * intent extras from a fragment, or, when both extras are absent, they are fetched with the couple
 * home request. Both paths end in refreshView, which also re-reads VIP status, avatars and
 * nicknames and redraws the markers. An event subscription re-runs refreshView whenever its event
 * fires. The embedded MapView gets each activity lifecycle callback, and the map object taken in
 * bindViews is shared by every drawing step.
 */
package com.solnelia.lovenote.controller.activity.couple;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.poisearch.PoiSearch;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ActivityUtils;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.common.MapShowActivity;
import com.solnelia.lovenote.controller.activity.more.VipBuyActivity;
import com.solnelia.lovenote.controller.activity.settings.HelpActivity;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.PlaceUtils;
import com.solnelia.lovenote.core.PostTextUtils;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.dialog.helper.AMapHelper;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.main.MyApp;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Place;
import com.solnelia.lovenote.model.entity.User;
import com.solnelia.lovenote.view.FrescoAvatarView;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;

public class CouplePlaceActivity extends BaseActivity<CouplePlaceActivity> {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.ivAvatarMe)
    FrescoAvatarView ivAvatarMe;
    @BindView(R.id.ivAvatarTa)
    FrescoAvatarView ivAvatarTa;
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.tvTimeMe)
    TextView tvTimeMe;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvAddressMe)
    TextView tvAddressMe;
    @BindView(R.id.tvDistrictMe)
    TextView tvDistrictMe;
    @BindView(R.id.tvMoreMe)
    TextView tvMoreMe;
    @BindView(R.id.tvAddressTa)
    TextView tvAddressTa;
    @BindView(R.id.tvDistrictTa)
    TextView tvDistrictTa;
    @BindView(R.id.tvTimeTa)
    TextView tvTimeTa;
    @BindView(R.id.tvMoreTa)
    TextView tvMoreTa;

    @BindView(R.id.tvGoVip)
    TextView tvGoVip;
    @BindView(R.id.tvGoVip1)
    TextView tvGoVip1;
    @BindView(R.id.cvPlaceTa)
    CardView cvPlaceTa;
    @BindView(R.id.rlAddressTa)
    RelativeLayout rlAddressTa;
    @BindView(R.id.cvPlaceMe)
    CardView cvPlaceMe;

    private PoiSearch poiSearch;
    private PoiSearch.OnPoiSearchListener poiSearchListener;
    private AMap aMap;
    /**
     * Cached by refreshView; it decides which zoom limit the map gets and whether the two VIP
     * prompts are shown.
     */
    private boolean isVip;

    /**
     * Either place may be null; refreshView and updateMarkers fill in only the parts whose place
     * is present.
     */
    private Place myPlace;
    private Place taPlace;

    /**
     * Entry point that carries no places, so initData falls through to loadPlaces. An invalid
     * couple state sends the user to pairing instead.
     */
    public static void start(Context from) {
        if (CoupleUtils.isStateInvalid(UserSession.getCouple())) {
            CouplePairActivity.start(from);
            return;
        }
        Intent to = new Intent(from, CouplePlaceActivity.class);
        to.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(from, to);
    }

    /**
     * Opens the screen with places the caller already holds, under the keys initData reads. It
     * does nothing when the fragment is not alive or when both places are null, and it redirects
     * to pairing on an invalid couple state.
     */
    public static void startFromFragment(Fragment from, Place myPlace, Place taPlace) {
        if (!ActivityUtils.isAlive(from)) return;
        if (CoupleUtils.isStateInvalid(UserSession.getCouple())) {
            CouplePairActivity.startFromFragment(from);
            return;
        }
        if (myPlace == null && taPlace == null) return;
        Intent to = new Intent(from.getActivity(), CouplePlaceActivity.class);
        to.putExtra("myPlace", myPlace);
        to.putExtra("taPlace", taPlace);
        to.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivityFromFragment(from, to);
    }

    @Override
    protected int getLayoutId(Intent from) {
        return R.layout.activity_couple_place;
    }

    @Override
    protected void initData(Intent intent, Bundle state) {
        // These keys must match the ones set in startFromFragment; an absent extra gives null.
        myPlace = intent.getParcelableExtra("myPlace");
        taPlace = intent.getParcelableExtra("taPlace");
        // Draws at once with whatever is known, so avatars and VIP state show before any request
        // returns.
        refreshView();
        // With both null here the screen was opened through start(Context), since
        // startFromFragment refuses that case.
        if (myPlace == null && taPlace == null) loadPlaces();
    }

    private void loadPlaces() {
        Call<Result> call = new ApiClient().create(API.class).coupleHomeGet();
        // On success both places are replaced by the server's values, nulls included, and the view
        // is redrawn. On failure only the message is shown and the screen keeps its current
        // content.
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                myPlace = data.getMyPlace();
                taPlace = data.getTaPlace();
                refreshView();
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                ToastUtils.show(msg);
            }
        });
        addResultObserver(call);
    }

    @Override
    protected void bindViews(Intent intent, Bundle state) {
        ViewUtils.setupToolbar(activity, tb, getString(R.string.place_info), true);

        // The same id goes to the register and to the subscription. Each event re-runs
        // refreshView, which reads VIP status from the session, so the event's own payload is
        // never used.
        addRxRegister(
                6100,
                EventBus.subscribe(6100, vip -> refreshView())
        );
        // The MapView gets onCreate here and the remaining lifecycle calls in the overrides below;
        // it must have onCreate before getMap is used.
        if (null != map) map.onCreate(null);
        if (aMap == null && null != map) aMap = map.getMap();
        // Without a map object the UI settings and the info window are skipped.
        if (aMap == null) return;

        AMapHelper.setupUiSettings(aMap);
        AMapHelper.setInfoWindow(aMap, activity);
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
        if (null != poiSearch) poiSearch.setOnPoiSearchListener(null);
        poiSearchListener = null;
    }

    /**
     * Can run any number of times, since each run overwrites the texts, the visibilities and the
     * markers from the session and the two place fields.
     */
    private void refreshView() {
        // vip
        isVip = UserSession.isVip();
        tvGoVip.setVisibility(isVip ? View.GONE : View.VISIBLE);
        tvGoVip1.setVisibility(isVip ? View.GONE : View.VISIBLE);
        // VIP users get the close zoom limit and everyone else gets the far one.
        if (isVip) {
            AMapHelper.setCloseZoomLimit(aMap);
        } else {
            AMapHelper.setFarZoomLimit(aMap);
        }

        // avatar
        User me = UserSession.getMe();
        User ta = UserSession.getPartner();
        // Both avatar URLs are derived from me; the partner object is only passed alongside its
        // URL.
        String taAvatar = CoupleUtils.getPartnerAvatar(me);
        String myAvatar = CoupleUtils.getOwnAvatar(me);
        ivAvatarMe.displayAvatar(myAvatar, me);
        ivAvatarTa.displayAvatar(taAvatar, ta);

        // place
        if (null != myPlace) {
            tvAddressMe.setText(PlaceUtils.getAddress(myPlace, false));
            tvDistrictMe.setText(PlaceUtils.getDistrict(myPlace));
            tvTimeMe.setText(TimeUtils.formatDateTime(myPlace.getCreateAt()));
        }
        if (null != taPlace) {
            tvAddressTa.setText(PlaceUtils.getAddress(taPlace, false));
            tvDistrictTa.setText(PlaceUtils.getDistrict(taPlace));
            tvTimeTa.setText(TimeUtils.formatDateTime(taPlace.getCreateAt()));

            // This method never hides these views, so once a partner place has made them visible
            // they stay visible through later refreshes.
            cvPlaceTa.setVisibility(View.VISIBLE);
            rlAddressTa.setVisibility(View.VISIBLE);
            tvDistance.setVisibility(View.VISIBLE);
        }
        // The distance is 0 unless both places exist; each point is passed longitude first, then
        // latitude.
        float myDistance = myPlace == null || taPlace == null ? 0
                : ActivityUtils.getDistance(myPlace.getLongitude(), myPlace.getLatitude(), taPlace.getLongitude(), taPlace.getLatitude());
        String distance = PostTextUtils.formatDistance(myDistance);
        // The formatted distance fills the distance_space_holder placeholder using the device
        // locale.
        String tip = String.format(Locale.getDefault(), activity.getString(R.string.distance_space_holder), distance);
        tvDistance.setText(tip);

        // map
        updateMarkers(me, ta);
    }

    /**
     * Collects up to two points and two labels, then draws the markers and zooms the map to fit
     * them.
     */
    private void updateMarkers(User me, User ta) {
        // My place is added before the partner's. With only one place present the list has one
        // entry, and with neither it is empty.
        ArrayList<LatLng> locations = new ArrayList<>();
        if (null != myPlace) {
            locations.add(new LatLng(myPlace.getLatitude(), myPlace.getLongitude()));
        }
        if (null != taPlace) {
            locations.add(new LatLng(taPlace.getLatitude(), taPlace.getLongitude()));
        }

        String myNickName = "", taNickName = "";
        // Names come from the couple record by matching my id against the creator and invitee ids.
        // If my id matches neither, both names stay empty and fall back to the phone masks below.
        if (me != null && null != me.getCouple()) {
            if (me.getId() == me.getCouple().getCreatorId()) {
                myNickName = me.getCouple().getCreatorName();
                taNickName = me.getCouple().getInviteeName();
            } else if (me.getId() == me.getCouple().getInviteeId()) {
                myNickName = me.getCouple().getInviteeName();
                taNickName = me.getCouple().getCreatorName();
            }
            // fall back to the masked phone number
            if (TextUtils.isEmpty(myNickName)) {
                // Keeps the first three digits and the last four of an eleven-digit run and hides
                // the four in between, so 12345678901 becomes 123****8901; a string without eleven
                // consecutive digits is left unchanged.
                myNickName = me.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            }
            // The partner's mask is applied only when the partner user is known.
            if (TextUtils.isEmpty(taNickName) && ta != null) {
                taNickName = ta.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            }
        }
        AMapHelper.addMarkersWithIcons(activity, aMap, locations, myNickName, taNickName);
        // The zoom runs 200 ms later on the app handler, after the markers have been added, and
        // the lambda keeps this call's locations list.
        MyApp.getInstance().getHandler().postDelayed(() -> AMapHelper.zoomToBounds(aMap, locations), 200);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The map is released after the base teardown. The MapView is destroyed, then the map's cache
     * and overlays are cleared, and both fields are nulled so that later null checks skip them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != map) {
            map.onDestroy();
            map = null;
        }
        if (null != aMap) {
            aMap.removecache();
            aMap.clear();
            aMap = null;
        }
    }

    @OnClick({
            R.id.cvPlaceMe, R.id.cvPlaceTa, R.id.mapFull,
            R.id.tvMoreMe, R.id.tvMoreTa,
            R.id.tvGoVip, R.id.tvGoVip1
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cvPlaceMe:
            case R.id.cvPlaceTa:
            case R.id.mapFull:
                // Both cards and the full-map button open the map with both places, and either
                // place may be null.
                MapShowActivity.openBothPlaces(activity, myPlace, taPlace);
                break;
            case R.id.tvMoreMe:
                // The boolean marks whose details are requested: true for mine, false for the
                // partner's. A missing place makes the tap do nothing.
                if (null != myPlace) CoupleMoreActivity.start(activity, myPlace.getUserId(), true);
                break;
            case R.id.tvMoreTa:
                if (null != taPlace) CoupleMoreActivity.start(activity, taPlace.getUserId(), false);
                break;
            case R.id.tvGoVip:
            case R.id.tvGoVip1:
                VipBuyActivity.start(activity);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the help item is handled here; every other item goes to the base class.
        if (item.getItemId() != R.id.menuHelp) {
            return super.onOptionsItemSelected(item);
        }
        HelpActivity.start(activity, HelpActivity.PLACE);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs resume, pause and save-state forwarded from the activity.
        if (null != map) map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != map) map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != map) map.onSaveInstanceState(outState);
    }

}
