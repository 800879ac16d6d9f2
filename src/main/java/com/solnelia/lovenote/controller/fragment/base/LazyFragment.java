/*
 * Delays a subclass's refreshData until the fragment is both created and visible, and loads once
 * per view instance. Loading is triggered from initData or from setUserVisibleHint, whichever
 * comes second. onDestroyView resets both flags, so a recreated view loads again.
 */
package com.solnelia.lovenote.controller.fragment.base;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.solnelia.base.common.LogUtils;
import com.solnelia.base.view.ScreenUtils;

/**
 * 懒加载的fragment
 * <p>
 * 在{@link #initData(Bundle)}或可见时调用{@link #refreshData()}
 */
public abstract class LazyFragment<M> extends BaseFragment<M> {

    /**
     * created is set in initData; created and dataLoaded are reset whenever the view is
     * destroyed.
     */
    private boolean created      = false;
    /**
     * Set just before refreshData so neither trigger loads twice for the same view.
     */
    private boolean dataLoaded = false;

    /**
     * 可见且未加载时调用，加载数据
     */
    protected abstract void refreshData();

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 标记界面已创建
        created = true;
        // Covers a page that is already visible when its activity-created step runs, such as the
        // pager's first page.
        if (getUserVisibleHint() // 只有可见的fragment进行数据查询
                && !dataLoaded) { // 只查询一次
            LogUtils.d(getEntityClass(), "initData", "refreshData");
            dataLoaded = true;
            refreshData();
        }
    }

    /**
     * Pushes the toolbar below the status bar by adding its height to the top margin. Example: top
     * margin 0 and a 24px status bar give 24. Each call adds again, and the toolbar's parent must
     * be an AppBarLayout for the cast to work.
     */
    protected void adjustToolbar(Toolbar toolbar) {
        int statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
        AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        lp.setMargins(lp.leftMargin, lp.topMargin + statusBarHeight, lp.rightMargin, lp.bottomMargin);
        toolbar.setLayoutParams(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A page whose view was destroyed while off screen reloads when it is shown again.
        dataLoaded = false; // note 每次 UI 都需要加载
        created = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A visibility hint that arrives before initData is ignored; initData then loads if the
        // hint is still true.
        super.setUserVisibleHint(isVisibleToUser);
        // note 保证完成了 第一个生命周期后(界面创建)，普通的生命周期才可以开启
        // 由 可视未加载 -> 可视加载
        if (isVisibleToUser && created && !dataLoaded) {
            LogUtils.d(getEntityClass(), "setUserVisibleHint", "refreshData");
            dataLoaded = true;
            refreshData();
        }
    }

}
