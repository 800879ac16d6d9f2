/*
 * Loads the couple's lock from the server into the field lock, then showLock switches the screen
 * between a status view and a password form. Which button opened the form, held in the flag
 * unlocking together with whether lock is null, decides what OK does: check the current password
 * and switch the lock off, create a first lock, or reset the password with an SMS code. Every
 * change goes through save, which reloads the lock after success and failure alike, so the screen
 * is always redrawn from what the server returns. Each call is registered with addResultObserver
 * after it is enqueued.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Lock;

import retrofit2.Call;

/**
 * The note password lock: shows whether it is on, turns it on and off, sets its password, and
 * once a password is set, resets it with an SMS code sent to the user's phone.
 */
public class LockActivity extends BaseActivity<LockActivity> {

    Toolbar tb;
    SwipeRefreshLayout srl;
    ImageView ivLockClose;
    ImageView ivLockOpen;
    TextInputLayout tilPwd;
    AppCompatEditText etPwd;
    AppCompatEditText etCode;
    LinearLayout llCode;
    LinearLayout llOperate;
    Button btnSendCode;
    Button btnCancel;
    Button btnOk;
    Button btnToggleLock;
    Button btnPwd;

    /**
     * Null when the server returned no lock, which the screen treats as no password set yet; it is
     * replaced only by loadLock.
     */
    private Lock lock;
    /**
     * Set only by the password and toggle buttons before the form opens, and read by showLock and
     * the OK branch.
     */
    private boolean unlocking; // the form asks for the current password before the lock is switched off

    public static void goActivity(Activity activity) {
        Intent intent = new Intent(activity, LockActivity.class);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_lock;
    }

    @Override
    protected void bindViews(Intent intent, Bundle argument) {
        ViewUtils.setupToolbar(activity, tb, getString(R.string.pwd_lock), true);
        // Pull to refresh runs the same load that initData starts.
        srl.setOnRefreshListener(this::loadLock);
    }

    @Override
    protected void initData(Intent intent, Bundle argument) {
        srl.setRefreshing(true);
        loadLock();
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
    }

    private void loadLock() {
        Call<Result> call = new ApiClient().create(API.class).noteLockGet(0);
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String desc, Result.Data data) {
                srl.setRefreshing(false);
                // Only the first entry of the list is used; a missing or empty list leaves lock
                // null. showLock(false) then returns to the status view, closing any open form.
                lock = data.getLockList() == null || data.getLockList().isEmpty() ? null : data.getLockList().get(0);
                showLock(false);
            }

            @Override
            public void onFailure(int code, String desc, Result.Data data) {
                // On failure lock keeps its previous value, so the screen goes on showing the last
                // loaded state.
                srl.setRefreshing(false);
                ToastUtils.show(desc);
            }
        });
        addResultObserver(call);
    }

    /**
     * editing shows the password form (with the SMS code row when a password is already set and
     * is being reset).
     */
    private void showLock(boolean editing) {
        // A null lock and a lock that is off both show the open icon; only a lock that exists and
        // is on shows the closed one.
        boolean locked = lock != null && lock.isLock();
        ivLockClose.setVisibility(locked ? View.VISIBLE : View.GONE);
        ivLockOpen.setVisibility(locked ? View.GONE : View.VISIBLE);
        tilPwd.setVisibility(editing ? View.VISIBLE : View.GONE);
        // The code row appears only when an existing password is being changed: with no lock there
        // is no old password to prove, and unlocking asks for the current password instead.
        llCode.setVisibility(editing && lock != null && !unlocking ? View.VISIBLE : View.GONE);
        llOperate.setVisibility(editing ? View.VISIBLE : View.GONE);
        btnToggleLock.setVisibility(editing ? View.GONE : View.VISIBLE);
        btnPwd.setVisibility(editing ? View.GONE : View.VISIBLE);
        // Both boxes are cleared on every switch, so typed text never carries over into the next
        // form.
        etPwd.setText("");
        etCode.setText("");
    }

    public void afterTextChanged(Editable s) {
        // OK needs a password and, while the code row is visible, a code too; in reset mode a
        // typed password with an empty code keeps OK disabled.
        btnOk.setEnabled(etPwd.getText().length() > 0
                && (llCode.getVisibility() != View.VISIBLE || etCode.getText().length() > 0));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnPwd:
                // Setting a password never unlocks, so the flag is cleared before the form opens.
                unlocking = false;
                showLock(true);
                break;
            case R.id.btnCancel:
                showLock(false);
                break;
            case R.id.btnToggleLock:
                // With no lock the toggle opens the form to create one; with a lock that is on it
                // opens the form to confirm the current password. Only an existing lock that is
                // off is switched on at once, keeping its password.
                if (lock == null || lock.isLock()) {
                    unlocking = lock != null;
                    showLock(true);
                    return;
                }
                lock.setLock(true);
                save(new ApiClient().create(API.class).noteLockUpdate(lock));
                break;
            case R.id.btnSendCode:
                // The code goes to the phone number of the signed-in user, and the server's
                // message is shown whether sending succeeds or fails.
                Call<Result> sms = new ApiClient().create(API.class).userSmsSend(UserSession.getMe().getPhone());
                ApiClient.enqueue(sms, showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
                    @Override
                    public void onSuccess(int code, String desc, Result.Data data) {
                        ToastUtils.show(desc);
                    }

                    @Override
                    public void onFailure(int code, String desc, Result.Data data) {
                        ToastUtils.show(desc);
                    }
                });
                addResultObserver(sms);
                break;
            case R.id.btnOk:
                String password = etPwd.getText().toString();
                if (unlocking) {
                    // The typed password is compared with the one in the loaded lock; on a
                    // mismatch nothing is sent and the form stays open.
                    if (!password.equals(lock.getPassword())) {
                        ToastUtils.show(getString(R.string.note_lock_pwd_wrong));
                        return;
                    }
                    lock.setLock(false);
                    save(new ApiClient().create(API.class).noteLockUpdate(lock));
                } else if (lock == null) {
                    // With no lock yet, the first password creates a lock that is on at once.
                    Lock newLock = new Lock();
                    newLock.setPassword(password);
                    newLock.setLock(true);
                    save(new ApiClient().create(API.class).noteLockAdd(newLock));
                } else {
                    // Changing an existing password sends the new password together with the SMS
                    // code from the code row.
                    lock.setPassword(password);
                    save(new ApiClient().create(API.class).noteLockReset(lock, etCode.getText().toString()));
                }
                break;
        }
    }

    private void save(Call<Result> call) {
        // A wait dialog shows while the call runs; both outcomes reload the lock, and that
        // reload's showLock(false) closes the form.
        ApiClient.enqueue(call, showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String desc, Result.Data data) {
                loadLock();
            }

            @Override
            public void onFailure(int code, String desc, Result.Data data) {
                ToastUtils.show(desc);
                loadLock();
            }
        });
        addResultObserver(call);
    }
}
