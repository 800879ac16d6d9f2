/*
 * Shows one souvenir fetched by the id in the "sid" extra. initData subscribes to two EventBus ids
 * and then loads; each load calls the backend and, on success, fills the title, date and text and
 * swaps in a SouvenirForeignFragment for the current year. Event 4216 repeats the load and 4215
 * closes the screen, while a failed load leaves the views as they were.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.fragment.note.SouvenirForeignFragment;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Souvenir;

import java.util.Calendar;

import retrofit2.Call;

/**
 * One souvenir from the backend: its title, date and text, and what is linked to it this year.
 * Reloads when it is saved (4216) and closes when it is deleted (4215).
 */
public abstract class BaseSouvenirDetailActivity<T> extends BaseActivity<T> {

    /**
     * Long extra holding the souvenir's id, read with a default of 0.
     */
    protected static final String EXTRA_SID = "sid";

    private TextView tvTitle;
    private TextView tvDate;
    private TextView tvContent;

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_souvenir_detail;
    }

    @Override
    protected void bindViews(Intent intent, Bundle argument) {
        Toolbar tb = findViewById(R.id.tb);
        tvTitle = findViewById(R.id.tvTitle);
        tvDate = findViewById(R.id.tvDate);
        tvContent = findViewById(R.id.tvContent);
        ViewUtils.setupToolbar(activity, tb, getTitleText(), true);
    }

    @Override
    protected void initData(Intent intent, Bundle argument) {
        addRxRegister(4216, EventBus.subscribe(4216, data -> loadSouvenir()));
        addRxRegister(4215, EventBus.subscribe(4215, data -> finish()));
        loadSouvenir();
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
    }

    private void loadSouvenir() {
        // With no extra the request is made for id 0.
        Call<Result> call = new ApiClient().create(API.class).getSouvenirsDetial(getIntent().getLongExtra(EXTRA_SID, 0));
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String desc, Result.Data data) {
                // Each successful load redraws every field, so a reload after event 4216 shows the
                // saved values.
                showSouvenir(data.getSouvenir());
            }

            @Override
            public void onFailure(int code, String desc, Result.Data data) {
            }
        });
        addResultObserver(call);
    }

    private void showSouvenir(Souvenir souvenir) {
        tvTitle.setText(souvenir.getTitle());
        // Shows the kalendar text when the souvenir has one, otherwise its happen-at time
        // formatted by TimeUtils.
        tvDate.setText(souvenir.getKalendar() == null ? TimeUtils.formatDateTime(souvenir.getHappenAt()) : souvenir.getKalendar());
        tvContent.setText(souvenir.getContent());
        // The year comes from Calendar.getInstance(), so it follows the device's clock and time
        // zone and rolls over at New Year.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // replace swaps out the fragment from any earlier load, so reloads don't stack fragments;
        // commitAllowingStateLoss lets the commit go through even when the reply lands after the
        // activity's state was saved.
        fragmentManager.beginTransaction()
                .replace(R.id.flForeign, SouvenirForeignFragment.newInstance(souvenir, year))
                .commitAllowingStateLoss();
    }

    /**
     * Subclasses give the toolbar title.
     */
    protected abstract String getTitleText();
}
