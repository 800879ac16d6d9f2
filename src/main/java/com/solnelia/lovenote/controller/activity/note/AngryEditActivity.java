/*
 * Builds one new Angry record in memory and sends it to the server on confirm. The record starts
 * at the current time with the current user as the person who got angry. The date-time picker and
 * the who row change it, and showHappen redraws both labels after each change. Confirm checks the
 * trimmed text and sends the record. On success it posts event 4190 with the saved record returned
 * by the server and closes the screen. On failure it shows the message and keeps the screen open.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solnelia.base.common.DateUtils;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.dialog.helper.DialogUtils;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Angry;

import java.util.Locale;

import retrofit2.Call;

/**
 * Writes down a time one of the couple got angry: what about (with a length counter), when, and
 * who. Confirm saves it (event 4190).
 */
public class AngryEditActivity extends BaseActivity<AngryEditActivity> {

    /**
     * Shared by the counter label and the length check in save().
     */
    private static final int CONTENT_LIMIT = 200;

    Toolbar tb;
    EditText etContent;
    TextView tvContentLimit;
    TextView tvHappenAt;
    TextView tvHappenUser;
    LinearLayout llHappenAt;
    LinearLayout llHappenUser;

    /**
     * The one record this screen edits. It is changed in place by the pickers and sent as-is on
     * save.
     */
    private final Angry angry = new Angry();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AngryEditActivity.class);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_angry_edit;
    }

    @Override
    protected void bindViews(Intent intent, Bundle argument) {
        ViewUtils.setupToolbar(activity, tb, getString(R.string.angry), true);
    }

    @Override
    protected void initData(Intent intent, Bundle argument) {
        // The record stores seconds, so the current millis are converted first.
        angry.setHappenAt(TimeUtils.toSeconds(DateUtils.getCurrentMillis()));
        angry.setHappenId(UserSession.getMe().getId());
        showHappen();
        // Fills the counter at once, so an empty field shows "0/200".
        afterTextChanged(etContent.getText());
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The confirm item is always shown as an action in the toolbar.
        menu.add(Menu.NONE, R.id.menuConfirm, Menu.NONE, R.string.confirm)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other menu item, such as the toolbar's up arrow, goes to the base class.
        if (item.getItemId() != R.id.menuConfirm) {
            return super.onOptionsItemSelected(item);
        }
        save();
        return true;
    }

    /**
     * Counts the raw length including spaces: 17 typed characters show "17/200".
     */
    public void afterTextChanged(Editable s) {
        tvContentLimit.setText(String.format(Locale.getDefault(), "%d/%d", s.length(), CONTENT_LIMIT));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llHappenAt:
                // The picker works in millis, so the stored seconds are converted for it and the
                // chosen time is converted back.
                DialogUtils.showDateTimePicker(activity, TimeUtils.toMillis(angry.getHappenAt()), time -> {
                    angry.setHappenAt(TimeUtils.toSeconds(time));
                    showHappen();
                });
                break;
            case R.id.llHappenUser:
                long meId = UserSession.getMe().getId();
                // Flips between me and my partner. It goes to the partner only when the record is
                // currently mine; any other value becomes me.
                angry.setHappenId(angry.getHappenId() == meId ? CoupleUtils.getPartnerIdOf(UserSession.getMe()) : meId);
                showHappen();
                break;
        }
    }

    private void showHappen() {
        tvHappenAt.setText(TimeUtils.formatDateTime(angry.getHappenAt()));
        // The name is looked up from the couple by the stored user id.
        tvHappenUser.setText(CoupleUtils.getMemberName(UserSession.getCouple(), angry.getHappenId()));
    }

    private void save() {
        // Trimmed before both checks, so text of only spaces counts as empty.
        String content = etContent.getText().toString().trim();
        if (content.isEmpty()) {
            // Uses the field's hint as the message and falls back to the screen title when there
            // is no hint.
            ToastUtils.show(etContent.getHint() == null ? getString(R.string.angry) : etContent.getHint().toString());
            return;
        }
        // Checks the trimmed length, while the counter shows the raw length, so the two can differ
        // by surrounding spaces.
        if (content.length() > CONTENT_LIMIT) {
            // Shows the counter text, such as "215/200", as the reason.
            ToastUtils.show(tvContentLimit.getText().toString());
            return;
        }
        angry.setContentText(content);
        Call<Result> call = new ApiClient().create(API.class).noteAngryAdd(angry);
        ApiClient.enqueue(call, showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String desc, Result.Data data) {
                // Posts the record the server returned, not the local one.
                EventBus.postMessage(new EventBus.EventMessage<>(4190, data.getAngry()));
                finish();
            }

            @Override
            public void onFailure(int code, String desc, Result.Data data) {
                ToastUtils.show(desc);
            }
        });
        addResultObserver(call);
    }
}
