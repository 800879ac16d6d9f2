/*
 * Builds the note tab from NoteCustomActivity's stored choice and puts every module behind the
 * note lock. initView wires the taps and the 4214 red-point subscription. onResume, refreshData
 * and showModels redraw the grid, while onResume and setUserVisibleHint fetch the lock through
 * loadLock when the tab is visible. loadLock stores the first lock returned and marks it loaded;
 * openIfUnlocked then runs the tap, asks for the password, or fetches the lock again. A right
 * password sets the static unlocked flag, which every later instance sees, so loadLock and the
 * dialog are skipped from then on.
 */
package com.solnelia.lovenote.controller.fragment.main;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.note.LockActivity;
import com.solnelia.lovenote.controller.activity.note.NoteCustomActivity;
import com.solnelia.lovenote.controller.activity.note.SouvenirListActivity;
import com.solnelia.lovenote.controller.adapter.note.ModelAdapter;
import com.solnelia.lovenote.controller.fragment.base.BaseFragment;
import com.solnelia.lovenote.controller.fragment.base.LazyFragment;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.dialog.helper.DialogUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Lock;

import retrofit2.Call;

/**
 * The note tab: the souvenir entry, the password lock, and the grid of the modules chosen in
 * NoteCustomActivity; a module opens its screen. The word module's red point follows event 4214.
 * While the lock is on, the modules stay closed until its password is given once per app start.
 */
public class NoteFragment extends LazyFragment<NoteFragment> {

    private ModelAdapter modelAdapter;
    private View tvSouvenir;
    /**
     * Static, so one correct password serves every NoteFragment instance until the process ends;
     * isLocked, loadLock and openIfUnlocked all check it first.
     */
    private static boolean unlocked = false;
    private Lock lock;
    /**
     * False until a lock request succeeds; once it is true, a null lock means the server listed no
     * lock, not that the lock is unknown.
     */
    private boolean lockLoaded = false;
    /**
     * Kept so askPassword can tell whether a dialog is already showing and does not stack a second
     * one.
     */
    private MaterialDialog passwordDialog;

    public static NoteFragment newInstance() {
        Bundle bundle = new Bundle();
        return BaseFragment.createFragment(NoteFragment.class, bundle);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_note;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        tvSouvenir = rootView.findViewById(R.id.tvSouvenir);
        tvSouvenir.setOnClickListener(v -> openIfUnlocked(() -> SouvenirListActivity.start(activity)));
        // The lock screen opens without the password check, unlike the souvenir entry and the
        // modules.
        rootView.findViewById(R.id.tvLock).setOnClickListener(v -> LockActivity.goActivity(activity));
        RecyclerView rv = rootView.findViewById(R.id.rv);
        // Four modules per row.
        rv.setLayoutManager(new GridLayoutManager(activity, 4));
        modelAdapter = new ModelAdapter(this);
        rv.setAdapter(modelAdapter);
        rv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                openIfUnlocked(() -> modelAdapter.openModel(position));
            }
        });
        // Event 4214 carries a Boolean that turns the word module's red point on or off;
        // addRxRegister files the subscription under the same key.
        addRxRegister(4214, EventBus.subscribe(4214, (Boolean show) -> modelAdapter.setShowRedPoint(show)));
    }

    @Override
    protected void refreshData() {
        showModels();
    }

    @Override
    public void onResume() {
        super.onResume();
        showModels();
        // Only a visible tab fetches the lock, so a tab resumed in the background does not raise
        // the password dialog.
        if (getUserVisibleHint()) loadLock();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // modelAdapter is set in initView, so this skips hint changes that arrive before the view
        // exists.
        if (isVisibleToUser && modelAdapter != null) loadLock();
    }

    @Override
    protected void clearData(Bundle savedInstanceState) {
    }

    /**
     * Reads the stored choice again, so a change made in NoteCustomActivity shows on return.
     */
    private void showModels() {
        // refreshData and onResume can run before initView; without the views there is nothing to
        // fill.
        if (modelAdapter == null) return;
        tvSouvenir.setVisibility(NoteCustomActivity.isHidden(NoteCustomActivity.MODEL_SOUVENIR) ? View.GONE : View.VISIBLE);
        modelAdapter.setNewData(NoteCustomActivity.getShownModels());
    }

    private void loadLock() {
        // Once unlocked there is nothing to check, and without an activity the dialog could not be
        // built.
        if (unlocked || activity == null) return;
        Call<Result> call = new ApiClient().create(API.class).noteLockGet(0);
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String desc, Result.Data data) {
                // Only the first lock in the list is used; a null or empty list leaves lock null,
                // which isLocked reads as off.
                lock = data.getLockList() == null || data.getLockList().isEmpty() ? null : data.getLockList().get(0);
                lockLoaded = true;
                // On a locked result the password is asked for right away, not on the next tap.
                if (isLocked()) askPassword();
            }

            @Override
            public void onFailure(int code, String desc, Result.Data data) {
                // stays unknown: the modules stay closed and the next tap asks again
            }
        });
        addSubscription(call);
    }

    private boolean isLocked() {
        // True only when the password has not been given in this process and the loaded lock
        // exists with its lock flag set.
        return !unlocked && lock != null && lock.isLock();
    }

    /**
     * Opens a module once the lock is known to be off or opened; otherwise asks for the password.
     */
    private void openIfUnlocked(Runnable open) {
        // Example: a first tap before any lock reply finds lockLoaded false, so loadLock runs and
        // the tap itself is dropped; once the reply says locked, the next tap reaches askPassword,
        // and after the right password a tap opens the module.
        if (unlocked || (lockLoaded && !isLocked())) {
            open.run();
        } else if (lockLoaded) {
            askPassword();
        } else {
            loadLock();
        }
    }

    private void askPassword() {
        // askPassword is only reached while isLocked is true, so lock is never null in the input
        // callback below.
        if (passwordDialog != null && passwordDialog.isShowing()) return;
        passwordDialog = DialogUtils.createMaterialDialogBuilder(activity)
                .title(R.string.pwd_lock)
                .autoDismiss(false)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .input(getString(R.string.hint_etPwd), "", false, (d, input) -> {
                    // autoDismiss is off, so a wrong password keeps the dialog open with a toast;
                    // a match sets unlocked but does not run the tapped module, so the user taps
                    // again.
                    if (input.toString().equals(lock.getPassword())) {
                        unlocked = true;
                        d.dismiss();
                    } else {
                        ToastUtils.show(getString(R.string.note_lock_pwd_wrong));
                    }
                })
                .positiveText(R.string.label_btnOk)
                .negativeText(R.string.label_btnCancel)
                .onNegative((d, which) -> d.dismiss())
                .build();
        DialogUtils.initDialogStyle(passwordDialog);
    }
}
