/*
 * Last splash page: its one button sends the user to LoginActivity and closes the splash host, and
 * initView sets that button's margins from the status bar height.
 */
package com.solnelia.lovenote.controller.fragment.main;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.solnelia.base.common.ConvertUtils;
import com.solnelia.base.view.ScreenUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.fragment.base.BaseFragment;
import com.solnelia.lovenote.controller.activity.user.LoginActivity;

/**
 * Fourth and last splash page. It matches the other step fragments except for its layout.
 */
public class StepFourFragment extends BaseFragment {

    /**
     * Set by StepFourFragment_ViewBinding from iv_just_over; initData and initView both
     * dereference it, so both need the binding done first.
     */
    @BindView(R.id.iv_just_over)
    ImageView ivJustOver;

    public static StepFourFragment newInstance() {
        return new StepFourFragment();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Finishing the host activity after starting login stops Back from returning to the splash
        // pages.
        ivJustOver.setOnClickListener(v -> {
            LoginActivity.goActivity(getActivity());
            getActivity().finish();
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // keep the skip button below the status bar
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivJustOver.getLayoutParams();
        // The cast above needs the button's parent in this layout to be a RelativeLayout. With a
        // 72 px status bar and 10 dp = 30 px, this gives a 102 px top and 30 px right margin.
        lp.setMargins(0, ScreenUtils.getStatusBarHeight(getContext()) + ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), 0);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        // This layout must hold an ImageView with id iv_just_over, or the binding's required
        // lookup fails.
        return R.layout.pager_item_splash_4;
    }

    @Override
    protected void clearData(Bundle savedInstanceState) {
    }

}
