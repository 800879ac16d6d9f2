/*
 * Wires a CoupleFragment to its inflated layout. The constructor looks up each required view under
 * source by id and stores a typed reference in the fragment's fields. Seventeen of those views
 * also get a click listener, and every listener forwards the click to the fragment's single
 * onViewClicked(View). The clickable views are also kept in this object's own fields, because
 * unbind still needs them after the fragment's fields are cleared. The constructor must run once
 * on the UI thread before the fragment touches its views, and unbind may run only once after that,
 * since a second call throws.
 */
package com.solnelia.lovenote.controller.fragment.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.DragView;
import com.solnelia.lovenote.view.FrescoAvatarView;
import com.solnelia.lovenote.view.GMarqueeText;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;
import com.solnelia.lovenote.view.WallPaperPager;

/**
 * Implements Unbinder so the owner can drop every view reference and click listener through one
 * unbind call.
 */
public class CoupleFragment_ViewBinding implements Unbinder {

    /**
     * The fragment being bound. It is set in the constructor and nulled as the first step of
     * unbind, which is how a repeated unbind is detected.
     */
    private CoupleFragment target;

    /**
     * Views that received a click listener, kept so unbind can detach each one. ivHelp through
     * clWishDay are also stored on the fragment, while clSign, tvTogeter and llHms exist only
     * here.
     */
    private View viewIvHelp;
    private View viewIvWallPaper;
    private View viewIvBg;
    private View viewVpWallPaper;
    private View viewBtnPair;
    private View viewCvRight;
    private View viewCvLeft;
    private View viewLlPlace;
    private View viewLlWeather;
    private View viewTvGoLoveHome;
    private View viewRlIntermediate;
    private View viewLlConstellation;
    private View viewLlLoveHome;
    private View viewClWishDay;
    private View viewClSign;
    private View viewTvTogeter;
    private View viewLlHms;

    /**
     * Runs each lookup in layout order. If an id is absent from source, or its view is of another
     * class than the field expects, the ButterKnife helper throws with the quoted description,
     * such as "field 'ivHelp' and method 'onViewClicked'". Binding therefore fails at once instead
     * of leaving a null field.
     */
    @UiThread
    public CoupleFragment_ViewBinding(final CoupleFragment target, View source) {
        this.target = target;

        // Views bound with findRequiredViewAsType only get a reference and no click listener, so
        // they need no entry in the view* fields.
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", GSwipeRefreshLayout.class);
        // Scratch variable reused for each clickable view. The view is looked up untyped first, so
        // the same object can be cast into the fragment field and also kept for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.ivHelp, "field 'ivHelp' and method 'onViewClicked'");
        target.ivHelp = Utils.castView(view, R.id.ivHelp, "field 'ivHelp'", ImageView.class);
        viewIvHelp = view;
        // ButterKnife's debouncing listener ignores further clicks on any debounced view until a
        // re-enable, posted after this click, has run on the main thread. A fast double tap
        // therefore does not start the same action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same handler with the clicked view, so any per-view
                // behaviour has to be chosen from v inside that handler.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivWallPaper, "field 'ivWallPaper' and method 'onViewClicked'");
        target.ivWallPaper = Utils.castView(view, R.id.ivWallPaper, "field 'ivWallPaper'", ImageView.class);
        viewIvWallPaper = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBg, "field 'ivBg' and method 'onViewClicked'");
        target.ivBg = Utils.castView(view, R.id.ivBg, "field 'ivBg'", ImageView.class);
        viewIvBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vpWallPaper, "field 'vpWallPaper' and method 'onViewClicked'");
        target.vpWallPaper = Utils.castView(view, R.id.vpWallPaper, "field 'vpWallPaper'", WallPaperPager.class);
        viewVpWallPaper = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvCoupleCountDown and tvAddWallPaper are reference-only, so unbind just nulls them.
        target.tvCoupleCountDown = Utils.findRequiredViewAsType(source, R.id.tvCoupleCountDown, "field 'tvCoupleCountDown'", TextView.class);
        target.tvAddWallPaper = Utils.findRequiredViewAsType(source, R.id.tvAddWallPaper, "field 'tvAddWallPaper'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnPair, "field 'btnPair' and method 'onViewClicked'");
        target.btnPair = Utils.castView(view, R.id.btnPair, "field 'btnPair'", Button.class);
        viewBtnPair = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Underscored ids such as cv_right map to camel-case fields such as cvRight. The lookup
        // uses the R.id constant, and the quoted string only feeds the error message.
        view = Utils.findRequiredView(source, R.id.cv_right, "field 'cvRight' and method 'onViewClicked'");
        target.cvRight = Utils.castView(view, R.id.cv_right, "field 'cvRight'", CardView.class);
        viewCvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_left, "field 'cvLeft' and method 'onViewClicked'");
        target.cvLeft = Utils.castView(view, R.id.cv_left, "field 'cvLeft'", CardView.class);
        viewCvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivAvatarLeft = Utils.findRequiredViewAsType(source, R.id.ivAvatarLeft, "field 'ivAvatarLeft'", FrescoAvatarView.class);
        target.ivAvatarRight = Utils.findRequiredViewAsType(source, R.id.ivAvatarRight, "field 'ivAvatarRight'", FrescoAvatarView.class);
        target.tvTogether = Utils.findRequiredViewAsType(source, R.id.tvTogether, "field 'tvTogether'", TextView.class);
        target.cvPlaceWeather = Utils.findRequiredViewAsType(source, R.id.cvPlaceWeather, "field 'cvPlaceWeather'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.llPlace, "field 'llPlace' and method 'onViewClicked'");
        target.llPlace = Utils.castView(view, R.id.llPlace, "field 'llPlace'", LinearLayout.class);
        viewLlPlace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPlaceLeft = Utils.findRequiredViewAsType(source, R.id.tvPlaceLeft, "field 'tvPlaceLeft'", GMarqueeText.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
        target.tvPlaceRight = Utils.findRequiredViewAsType(source, R.id.tvPlaceRight, "field 'tvPlaceRight'", GMarqueeText.class);
        view = Utils.findRequiredView(source, R.id.llWeather, "field 'llWeather' and method 'onViewClicked'");
        target.llWeather = Utils.castView(view, R.id.llWeather, "field 'llWeather'", LinearLayout.class);
        viewLlWeather = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvWeatherLeft = Utils.findRequiredViewAsType(source, R.id.tvWeatherLeft, "field 'tvWeatherLeft'", GMarqueeText.class);
        target.tvWeatherDiffer = Utils.findRequiredViewAsType(source, R.id.tvWeatherDiffer, "field 'tvWeatherDiffer'", TextView.class);
        target.tvWeatherRight = Utils.findRequiredViewAsType(source, R.id.tvWeatherRight, "field 'tvWeatherRight'", GMarqueeText.class);
        // The view under tv_go_love_home must be a DragView despite its text-view name. A layout
        // that supplies a plain TextView makes castView throw.
        view = Utils.findRequiredView(source, R.id.tv_go_love_home, "field 'tvGoLoveHome' and method 'onViewClicked'");
        target.tvGoLoveHome = Utils.castView(view, R.id.tv_go_love_home, "field 'tvGoLoveHome'", DragView.class);
        viewTvGoLoveHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHomeHour = Utils.findRequiredViewAsType(source, R.id.tv_home_hour, "field 'tvHomeHour'", TextView.class);
        target.tvHomeMinute = Utils.findRequiredViewAsType(source, R.id.tv_home_minute, "field 'tvHomeMinute'", TextView.class);
        target.tvHomeSecond = Utils.findRequiredViewAsType(source, R.id.tv_home_second, "field 'tvHomeSecond'", TextView.class);
        target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
        target.llLoveTiming = Utils.findRequiredViewAsType(source, R.id.ll_love_timing, "field 'llLoveTiming'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_intermediate, "field 'rlIntermediate' and method 'onViewClicked'");
        target.rlIntermediate = Utils.castView(view, R.id.rl_intermediate, "field 'rlIntermediate'", RelativeLayout.class);
        viewRlIntermediate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field name clFeauture differs from the id cl_feature. The field side has to match
        // the fragment's declaration, and the id side has to match the layout.
        target.clFeauture = Utils.findRequiredViewAsType(source, R.id.cl_feature, "field 'clFeauture'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_constellation, "field 'llConstellation' and method 'onViewClicked'");
        target.llConstellation = Utils.castView(view, R.id.ll_constellation, "field 'llConstellation'", LinearLayout.class);
        viewLlConstellation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llTimeLine = Utils.findRequiredViewAsType(source, R.id.ll_time_line, "field 'llTimeLine'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_love_home, "field 'llLoveHome' and method 'onViewClicked'");
        target.llLoveHome = Utils.castView(view, R.id.ll_love_home, "field 'llLoveHome'", LinearLayout.class);
        viewLlLoveHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_wish_day, "field 'clWishDay' and method 'onViewClicked'");
        target.clWishDay = Utils.castView(view, R.id.cl_wish_day, "field 'clWishDay'", ConstraintLayout.class);
        viewClWishDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on, views are bound only for clicks: the description names just the method,
        // and no fragment field is assigned.
        view = Utils.findRequiredView(source, R.id.cl_sign, "method 'onViewClicked'");
        viewClSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_togeter, "method 'onViewClicked'");
        viewTvTogeter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hms, "method 'onViewClicked'");
        viewLlHms = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Reads target into a local and rejects the call if it is already null. It then clears
     * this.target before anything else, so any later unbind fails fast with IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        final CoupleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every fragment field means the fragment no longer holds references into the
        // bound view tree. Fragment code that reads these fields after unbind sees null.
        target.srl = null;
        target.ivHelp = null;
        target.ivWallPaper = null;
        target.ivBg = null;
        target.vpWallPaper = null;
        target.tvCoupleCountDown = null;
        target.tvAddWallPaper = null;
        target.btnPair = null;
        target.cvRight = null;
        target.cvLeft = null;
        target.ivAvatarLeft = null;
        target.ivAvatarRight = null;
        target.tvTogether = null;
        target.cvPlaceWeather = null;
        target.llPlace = null;
        target.tvPlaceLeft = null;
        target.tvDistance = null;
        target.tvPlaceRight = null;
        target.llWeather = null;
        target.tvWeatherLeft = null;
        target.tvWeatherDiffer = null;
        target.tvWeatherRight = null;
        target.tvGoLoveHome = null;
        target.tvHomeHour = null;
        target.tvHomeMinute = null;
        target.tvHomeSecond = null;
        target.rlHead = null;
        target.llLoveTiming = null;
        target.rlIntermediate = null;
        target.clFeauture = null;
        target.llConstellation = null;
        target.llTimeLine = null;
        target.llLoveHome = null;
        target.clWishDay = null;

        // Each listener is removed with setOnClickListener(null) before its reference is dropped.
        // Each anonymous listener captures target, so without this the views would keep the
        // fragment reachable. The three click-only views at the end are cleared the same way.
        viewIvHelp.setOnClickListener(null);
        viewIvHelp = null;
        viewIvWallPaper.setOnClickListener(null);
        viewIvWallPaper = null;
        viewIvBg.setOnClickListener(null);
        viewIvBg = null;
        viewVpWallPaper.setOnClickListener(null);
        viewVpWallPaper = null;
        viewBtnPair.setOnClickListener(null);
        viewBtnPair = null;
        viewCvRight.setOnClickListener(null);
        viewCvRight = null;
        viewCvLeft.setOnClickListener(null);
        viewCvLeft = null;
        viewLlPlace.setOnClickListener(null);
        viewLlPlace = null;
        viewLlWeather.setOnClickListener(null);
        viewLlWeather = null;
        viewTvGoLoveHome.setOnClickListener(null);
        viewTvGoLoveHome = null;
        viewRlIntermediate.setOnClickListener(null);
        viewRlIntermediate = null;
        viewLlConstellation.setOnClickListener(null);
        viewLlConstellation = null;
        viewLlLoveHome.setOnClickListener(null);
        viewLlLoveHome = null;
        viewClWishDay.setOnClickListener(null);
        viewClWishDay = null;
        viewClSign.setOnClickListener(null);
        viewClSign = null;
        viewTvTogeter.setOnClickListener(null);
        viewTvTogeter = null;
        // llHms is the last listener removed. After this every field of the binding is null, and
        // any further unbind call throws.
        viewLlHms.setOnClickListener(null);
        viewLlHms = null;
    }
}
