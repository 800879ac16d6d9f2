/*
 * Builds a dialog from a layout resource. DialogBuilder collects the layout, dim, size, bind
 * callback and click ids, create() attaches the builder to a new DialogHelper, and show() adds the
 * dialog through the builder's FragmentManager. When the view is created, the layout is inflated,
 * the bind callback fills it through a BindViewHolder, and each listed id gets a handler that
 * forwards to the click callback; onStart then sizes and dims the window. The builder is held only
 * in a field, so a dialog that the system recreates has no builder and closes itself.
 */
package com.solnelia.lovenote.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.solnelia.base.view.ScreenUtils;

/**
 * 以布局构建的弹框：宽高为屏幕的比例，背景变暗；绑定回调填内容，点击的控件交给点击回调
 */
public class DialogHelper extends DialogFragment {

    /**
     * Called once per view creation, before any click handler is attached, with a holder over the
     * newly inflated layout.
     */
    public interface OnBindViewListener {
        void bindView(BindViewHolder holder);
    }

    public interface OnViewClickListener {
        void onViewClick(BindViewHolder holder, View view, DialogHelper dialog);
    }

    public static class BindViewHolder {
        private final View root;
        private final SparseArray<View> views = new SparseArray<>();

        BindViewHolder(View root) {
            this.root = root;
        }

        /**
         * A miss is stored as null, which reads back as a miss, so the search runs again next
         * time. The cast is unchecked, so asking for the wrong view type fails where the result is
         * assigned.
         */
        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = root.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }
    }

    public static class DialogBuilder {
        private final FragmentManager fragmentManager;
        private int layoutRes;
        private float dimAmount = 0.5f;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private OnBindViewListener bindViewListener;
        /**
         * Empty by default, so when no ids are given the click loop in onCreateView does nothing.
         */
        private int[] clickIds = new int[0];
        private OnViewClickListener viewClickListener;

        public DialogBuilder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public DialogBuilder setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public DialogBuilder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        /**
         * Turns a screen fraction into pixels once, at call time, and truncates: a 1080-pixel
         * screen with aspect 0.75 gives 810, and that value is kept even if the screen size later
         * changes.
         */
        public DialogBuilder setScreenWidthAspect(Context context, float aspect) {
            this.width = (int) (ScreenUtils.getScreenWidth(context) * aspect);
            return this;
        }

        public DialogBuilder setScreenHeightAspect(Context context, float aspect) {
            this.height = (int) (ScreenUtils.getScreenHeight(context) * aspect);
            return this;
        }

        public DialogBuilder setOnBindViewListener(OnBindViewListener listener) {
            this.bindViewListener = listener;
            return this;
        }

        /**
         * Replaces the ids from any earlier call rather than adding to them.
         */
        public DialogBuilder addOnClickListener(int... ids) {
            this.clickIds = ids;
            return this;
        }

        public DialogBuilder setOnViewClickListener(OnViewClickListener listener) {
            this.viewClickListener = listener;
            return this;
        }

        public DialogHelper create() {
            DialogHelper dialog = new DialogHelper();
            dialog.builder = this;
            return dialog;
        }
    }

    private DialogBuilder builder;

    /**
     * Every instance uses the class's simple name as its tag; builder must already be set, as
     * create() does.
     */
    public DialogHelper show() {
        show(builder.fragmentManager, DialogHelper.class.getSimpleName());
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 重建后没有构建参数，直接关闭
        if (builder == null) dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // Requested before the view is returned, because a window feature must be asked for before
        // the dialog's content is set.
        if (dialog != null) dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (builder == null) return null;
        View root = inflater.inflate(builder.layoutRes, container, false);
        BindViewHolder holder = new BindViewHolder(root);
        if (builder.bindViewListener != null) builder.bindViewListener.bindView(holder);
        for (int id : builder.clickIds) {
            View view = holder.getView(id);
            // Ids that are not found in the layout are skipped.
            if (view == null) continue;
            view.setOnClickListener(v -> {
                // The listener is read at click time, so a listener set on the builder after
                // showing still receives clicks.
                if (builder.viewClickListener != null) builder.viewClickListener.onViewClick(holder, v, this);
            });
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (builder == null || dialog == null || dialog.getWindow() == null) return;
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = builder.width;
        params.height = builder.height;
        params.dimAmount = builder.dimAmount;
        window.setAttributes(params);
        // The dim amount set above takes effect only while FLAG_DIM_BEHIND is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

}
