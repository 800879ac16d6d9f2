/*
 * Drives a note module's edit form: bindViews wires the title and content fields and the save and
 * delete buttons, initData fills the form when an entry is being edited, and both buttons send a
 * request through ApiClient. Subclasses supply the entry, the two requests and an event id. On
 * success the shared callback posts that event with the saved or original entry and closes the
 * screen, so a list subscribed to the event reloads; a failure only shows the backend's message
 * and keeps the form open.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.BaseCP;

import retrofit2.Call;

/**
 * The note modules' shared edit form: a title and a text, saved as a new entry or over the one
 * given; its author may delete it. Each change is posted as the module's event so its list
 * reloads.
 */
public abstract class BaseNoteEditActivity<T> extends BaseActivity<T> {

    public static final String EXTRA_ENTRY = "entry";

    protected EditText etTitle;
    protected EditText etContent;

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_note_edit;
    }

    @Override
    protected void bindViews(Intent intent, Bundle argument) {
        Toolbar tb = findViewById(R.id.tb);
        etTitle = findViewById(R.id.etTitle);
        etContent = findViewById(R.id.etContent);
        ViewUtils.setupToolbar(activity, tb, getTitleText(), true);
        // Title-only modules override hasContent to hide the content field; save still reads that
        // hidden field and passes its text along.
        etContent.setVisibility(hasContent() ? View.VISIBLE : View.GONE);
        // Delete is only visible for an existing entry, which is what lets delete() call
        // getEntry() without a null check.
        findViewById(R.id.tvDelete).setVisibility(getEntry() == null ? View.GONE : View.VISIBLE);
        findViewById(R.id.tvSave).setOnClickListener(v -> save());
        findViewById(R.id.tvDelete).setOnClickListener(v -> delete());
    }

    @Override
    protected void initData(Intent intent, Bundle argument) {
        // With no entry the form stays blank for a new one.
        if (getEntry() != null) showEntry();
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
    }

    private void save() {
        // The title is trimmed and must not be empty, so a title of only spaces is stopped with a
        // toast before any request; the content is sent untrimmed.
        String title = etTitle.getText().toString().trim();
        if (title.isEmpty()) {
            ToastUtils.show("标题不能为空");
            return;
        }
        API api = new ApiClient().create(API.class);
        Call<Result> call = createSaveCall(api, title, etContent.getText().toString());
        enqueue(call);
    }

    private void delete() {
        // Only the entry's author may delete it; otherwise a toast explains and no request is
        // sent.
        if (!getEntry().isMine()) {
            ToastUtils.show(getString(R.string.can_operation_self_create_note));
            return;
        }
        enqueue(createDeleteCall(new ApiClient().create(API.class)));
    }

    /**
     * Save and delete share this path, so both end the same way: post the change event and close
     * on success, toast on failure.
     */
    private void enqueue(Call<Result> call) {
        ApiClient.enqueue(call, showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String desc, Result.Data data) {
                // After a delete getSavedEntry returns null, so the event carries the entry that
                // was shown; after a save it carries the entry from the reply.
                BaseCP saved = getSavedEntry(data);
                EventBus.postMessage(new EventBus.EventMessage<>(getChangeEvent(), saved != null ? saved : getEntry()));
                // finish runs only on success; a failed request leaves the form open with the
                // typed text intact.
                finish();
            }

            @Override
            public void onFailure(int code, String desc, Result.Data data) {
                ToastUtils.show(desc);
            }
        });
        addResultObserver(call);
    }

    /**
     * Defaults to showing the content field; return false for modules that have only a title.
     */
    protected boolean hasContent() {
        return true;
    }

    protected abstract String getTitleText();

    /**
     * The entry being edited, or null for a new one.
     */
    protected abstract BaseCP getEntry();

    protected abstract void showEntry();

    /**
     * The entry the save's reply holds (null after a delete).
     */
    protected abstract BaseCP getSavedEntry(Result.Data data);

    /**
     * Gets the trimmed, non-empty title and the untrimmed content text.
     */
    protected abstract Call<Result> createSaveCall(API api, String title, String content);

    protected abstract Call<Result> createDeleteCall(API api);

    /**
     * The EventBus id posted after a successful save or delete; a list screen returning the same
     * id from getRefreshEvent reloads on it.
     */
    protected abstract int getChangeEvent();
}
