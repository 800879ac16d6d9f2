/*
 * Shows the given option strings as a list in a bottom sheet and reports a tapped row to the
 * listener by its position, then closes itself. onCreate inflates the layout and keeps a reference
 * to its RecyclerView. onStart later builds the adapter, loads the options into it and attaches
 * the click handler, so the list is rebuilt each time the dialog starts. The row matching
 * selectedOption is marked by ShareBottomListAdapter.
 */
package com.solnelia.lovenote.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.dialog.adapter.ShareBottomListAdapter;
import com.solnelia.lovenote.dialog.callback.TextInputListener;

import java.util.List;

public class ShareBottomListDialog extends BottomSheetDialog {
    /**
     * Passed as the first argument of onTextInput so the receiver can tell this dialog's click
     * apart from other inputs; the second argument is the tapped index into options.
     */
    public static final String CLICK_ACTION = "ShareBottomListDialog.CLICK";
    private Context context;
    private List<String> options;
    private String selectedOption;
    private TextInputListener listener;

    private RecyclerView recyclerView;

    public ShareBottomListDialog(@NonNull Context context, List<String> options, String selectedOption, TextInputListener listener) {
        super(context);
        this.context = context;
        this.options = options;
        this.selectedOption = selectedOption;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_set_anniversary, null);
        recyclerView = view.findViewById(R.id.rv_option);
        setContentView(view);
        setCanceledOnTouchOutside(true);//点击外围可以取消Dialog
        // Both window dimensions are set to match the parent so the sheet is not limited to the
        // default dialog width.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // design_bottom_sheet is the Material frame that hosts the content view; clearing its
        // color lets the inflated layout's own background and shape show through.
        FrameLayout bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);//把背景颜色设置成透明的
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs on every show, so each show creates a fresh adapter; selectedOption stays
        // the value given to the constructor.
        BaseQuickAdapter adapter = new ShareBottomListAdapter(selectedOption);
        new RecyclerViewHelper(recyclerView)
                .withLayoutManager(new LinearLayoutManager(context))
                .withAdapter(adapter).apply()
                .replaceData(options);

        // Only the index is sent, so the caller must look it up in its own list; for example,
        // tapping the second row calls onTextInput(CLICK_ACTION, 1) and then dismisses the sheet.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            listener.onTextInput(CLICK_ACTION, position);
            dismiss();
        });

    }
}
