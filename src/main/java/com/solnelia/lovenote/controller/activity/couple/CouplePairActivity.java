package com.solnelia.lovenote.controller.activity.couple;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.solnelia.base.common.StringUtils;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.settings.HelpActivity;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Couple;
import com.solnelia.lovenote.model.entity.User;

import java.util.Locale;

import retrofit2.Call;

/**
 * Pairing by phone: invite, answer an invitation (accept 520 / refuse 120), cancel my own
 * invitation, break up (210, with the break countdown) and take the break back (520).
 */
public class CouplePairActivity extends BaseActivity<CouplePairActivity> {

    private Toolbar tb;
    private TextView tvState;
    private EditText etPhone;
    private Button btnInvite;
    private Button btnAccept;
    private Button btnRefuse;
    private Button btnBreak;
    private Button btnRestore;

    public static void start(Context from) {
        Intent to = new Intent(from, CouplePairActivity.class);
        to.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(from, to);
    }

    public static void startFromFragment(Fragment from) {
        Intent to = new Intent(from.getActivity(), CouplePairActivity.class);
        to.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivityFromFragment(from, to);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_couple_pair;
    }

    @Override
    protected void bindViews(Intent intent, Bundle argument) {
        tb = findViewById(R.id.tb);
        tvState = findViewById(R.id.tvState);
        etPhone = findViewById(R.id.etPhone);
        btnInvite = findViewById(R.id.btnInvite);
        btnAccept = findViewById(R.id.btnAccept);
        btnRefuse = findViewById(R.id.btnRefuse);
        btnBreak = findViewById(R.id.btnBreak);
        btnRestore = findViewById(R.id.btnRestore);
        ViewUtils.setupToolbar(activity, tb, getString(R.string.pair), true);
        btnInvite.setOnClickListener(v -> invite());
        btnAccept.setOnClickListener(v -> updateState(520));
        btnRefuse.setOnClickListener(v -> updateState(120));
        btnBreak.setOnClickListener(v -> updateState(210));
        btnRestore.setOnClickListener(v -> updateState(520));
    }

    @Override
    protected void initData(Intent intent, Bundle argument) {
        refreshView();
        API api = new ApiClient().create(API.class);
        Call<Result> call = api.coupleHomeGet();
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                onCoupleChanged(data, false);
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                ToastUtils.show(msg);
            }
        });
        addResultObserver(call);
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.menuHelp) {
            return super.onOptionsItemSelected(item);
        }
        HelpActivity.start(activity, HelpActivity.PAIR);
        return true;
    }

    private void invite() {
        String phone = etPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(etPhone.getHint().toString());
            return;
        }
        Call<Result> call = new ApiClient().create(API.class).coupleInvite(phone);
        ApiClient.enqueue(call, showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                onCoupleChanged(data, true);
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                ToastUtils.show(msg);
            }
        });
        addResultObserver(call);
    }

    private void updateState(int state) {
        Call<Result> call = new ApiClient().create(API.class).coupleStateUpdate(state);
        ApiClient.enqueue(call, showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                onCoupleChanged(data, true);
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                ToastUtils.show(msg);
            }
        });
        addResultObserver(call);
    }

    private void onCoupleChanged(Result.Data data, boolean notify) {
        Couple couple = data.getCouple();
        UserSession.setCouple(couple);
        UserSession.setPartner(data.getTa());
        refreshView();
        if (notify) {
            // 通知
            EventBus.postMessage(new EventBus.EventMessage<>(3000, couple == null ? new Couple() : couple));
        }
    }

    private void refreshView() {
        User me = UserSession.getMe();
        Couple couple = UserSession.getCouple();
        int state = couple.getState() == null ? 0 : couple.getState().getState();
        boolean creator = me.getId() == couple.getCreatorId();
        String taName = CoupleUtils.getPartnerName(me);
        btnInvite.setVisibility(View.GONE);
        etPhone.setVisibility(View.GONE);
        btnAccept.setVisibility(View.GONE);
        btnRefuse.setVisibility(View.GONE);
        btnBreak.setVisibility(View.GONE);
        btnRestore.setVisibility(View.GONE);
        if (!CoupleUtils.isInvalidCouple(couple) && state == 110) {
            if (creator) {
                tvState.setText(String.format(Locale.getDefault(), getString(R.string.couple_pair_wait_holder), taName));
                btnRefuse.setText(R.string.couple_pair_cancel);
            } else {
                tvState.setText(String.format(Locale.getDefault(), getString(R.string.couple_pair_invited_holder), taName));
                btnRefuse.setText(R.string.couple_pair_refuse);
                btnAccept.setVisibility(View.VISIBLE);
            }
            btnRefuse.setVisibility(View.VISIBLE);
        } else if (CoupleUtils.isInBreakCountdown(couple)) {
            long countdown = CoupleUtils.getBreakCountdown(couple);
            String time = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                    countdown / 3600, (countdown / 60) % 60, countdown % 60);
            tvState.setText(String.format(Locale.getDefault(), getString(R.string.couple_break_countdown_holder), time));
            btnRestore.setVisibility(View.VISIBLE);
        } else if (!CoupleUtils.isStateInvalid(couple)) {
            tvState.setText(String.format(Locale.getDefault(), getString(R.string.couple_pair_together_holder),
                    taName, CoupleUtils.getTogetherDays(couple)));
            btnBreak.setVisibility(View.VISIBLE);
        } else {
            tvState.setText(R.string.couple_not_paired);
            etPhone.setVisibility(View.VISIBLE);
            btnInvite.setVisibility(View.VISIBLE);
        }
    }

}
