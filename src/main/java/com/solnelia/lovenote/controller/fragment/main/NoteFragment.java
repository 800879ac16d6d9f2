package com.solnelia.lovenote.controller.fragment.main;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.note.LockActivity;
import com.solnelia.lovenote.controller.activity.note.NoteCustomActivity;
import com.solnelia.lovenote.controller.activity.note.SouvenirListActivity;
import com.solnelia.lovenote.controller.adapter.note.ModelAdapter;
import com.solnelia.lovenote.controller.fragment.base.BaseFragment;
import com.solnelia.lovenote.controller.fragment.base.LazyFragment;
import com.solnelia.lovenote.core.EventBus;

/**
 * The note tab: the souvenir entry, the password lock, and the grid of the modules chosen in
 * NoteCustomActivity; a module opens its screen. The word module's red point follows event 4214.
 */
public class NoteFragment extends LazyFragment<NoteFragment> {

    private ModelAdapter modelAdapter;
    private View tvSouvenir;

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
        tvSouvenir.setOnClickListener(v -> SouvenirListActivity.start(activity));
        rootView.findViewById(R.id.tvLock).setOnClickListener(v -> LockActivity.goActivity(activity));
        RecyclerView rv = rootView.findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(activity, 4));
        modelAdapter = new ModelAdapter(this);
        rv.setAdapter(modelAdapter);
        rv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                modelAdapter.openModel(position);
            }
        });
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
    }

    @Override
    protected void clearData(Bundle savedInstanceState) {
    }

    /**
     * Reads the stored choice again, so a change made in NoteCustomActivity shows on return.
     */
    private void showModels() {
        if (modelAdapter == null) return;
        tvSouvenir.setVisibility(NoteCustomActivity.isHidden(NoteCustomActivity.MODEL_SOUVENIR) ? View.GONE : View.VISIBLE);
        modelAdapter.setNewData(NoteCustomActivity.getShownModels());
    }
}
